// Stand-in for the Huosdk logout listener: type 1 normal logout, 2 account switch, 3 login expired.
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
