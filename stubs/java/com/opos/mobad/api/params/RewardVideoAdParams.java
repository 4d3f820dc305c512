// Stand-in for the OPPO mobile ad SDK's RewardVideoAdParams: the load settings, built by its Builder.
package com.opos.mobad.api.params;

public class RewardVideoAdParams {
    private RewardVideoAdParams() {
    }

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
