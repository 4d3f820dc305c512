// Stand-in for the Snowfish (YJ) login listener: login success/failure and logout.
package com.snowfish.ganga.usercenter;

public interface YJLoginListener {
    void loginSuccess(YJUserInfo userInfo);

    void loginFail(String msg);

    void logoutSuccess();
}
