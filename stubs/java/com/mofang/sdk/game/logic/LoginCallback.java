// Stand-in for the Mofang game SDK login callback.
package com.mofang.sdk.game.logic;

public interface LoginCallback {
    void onLogin(String cpUid, String sname, long uid, String session);

    void onCancle();
}
