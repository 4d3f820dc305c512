// Stand-in for Xiaomi MiMo mediation's MIMOAdSdkConfig: the init settings, built by its Builder.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    private MIMOAdSdkConfig() {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setStaging(boolean staging) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
