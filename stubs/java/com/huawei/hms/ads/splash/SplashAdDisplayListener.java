// Stand-in for Huawei HMS Ads' SplashAdDisplayListener: told when the splash shows or is clicked.
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
