// Stand-in for the TianCheng login SDK listener: the signed-in user's id, name and password.
package com.android.yxcz.login;

public interface LoginListener {
    void login_msg(int userId, String userName, String userPass);
}
