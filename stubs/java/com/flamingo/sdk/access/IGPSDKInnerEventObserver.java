// Stand-in for the GuoPan (flamingo) SDK observer of logouts and account switches made inside the SDK's own UI.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkLogout();

    void onSdkSwitchAccount();
}
