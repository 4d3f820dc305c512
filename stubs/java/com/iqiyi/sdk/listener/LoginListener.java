// Stand-in for the iQiyi game SDK account listener: login, switch, logout and exit events.
package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

public interface LoginListener {
    void logout();

    void loginResult(int code, GameUser user);

    void exitGame();

    void changeAccountSuccess(int code, GameUser user);

    void changeAccountCancle();
}
