// Stand-in for the Lenovo (Lestore) splash ad listener.
package com.lestore.ad.sdk.listener;

public interface SplashListener {
    void onSplashShowSuccess();

    void onSplashRequestFailed(String msg);

    void onSplashDismiss();

    void onSplashClick();
}
