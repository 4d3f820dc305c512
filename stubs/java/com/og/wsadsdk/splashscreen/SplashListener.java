// Stand-in for the maker's own ad SDK (absent here): the events of its splash.
package com.og.wsadsdk.splashscreen;

public interface SplashListener {
    void onSplashShow();

    void onSplashDismissed();

    void onSplashClicked();

    void onError(int errCode, String errMsg);
}
