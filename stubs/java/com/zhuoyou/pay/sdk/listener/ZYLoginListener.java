// Stand-in for the ZhuoYi SDK's login listener: told the player logged in or logged out.
package com.zhuoyou.pay.sdk.listener;

public interface ZYLoginListener {
    void login();

    void logout();
}
