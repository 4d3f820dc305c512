// Stand-in for the OPPO mobile ad SDK's InitParams: the init settings, built by its Builder.
package com.opos.mobad.api;

public class InitParams {
    private InitParams() {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
