// Stand-in for Huawei HMS Ads' AdParam: an empty ad request, built by its Builder.
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
