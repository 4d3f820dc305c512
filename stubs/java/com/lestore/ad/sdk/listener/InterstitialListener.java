// Stand-in for the Lenovo (Lestore) interstitial ad listener.
package com.lestore.ad.sdk.listener;

public interface InterstitialListener {
    void onInterstitialShowSuccess(String msg);

    void onInterstitialRequestFailed(String msg);

    void onInterstitialDismiss();
}
