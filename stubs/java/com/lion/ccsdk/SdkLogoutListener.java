// Stand-in for the ChongChong (CCPlay) SDK's logout listener: told when the account logged out.
package com.lion.ccsdk;

public interface SdkLogoutListener {
    void onLoginOut();
}
