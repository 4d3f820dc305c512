// Stand-in for the ChongChong (CCPlay) SDK's login listener: told the outcome of login.
package com.lion.ccsdk;

public interface SdkLoginListener {
    void onLoginSuccess(SdkUser user);

    void onLoginCancel();

    void onLoginFail(String msg);
}
