// Stand-in for the HuLuXia SDK signed-in user: uid and nick name.
package com.huluxia.sdk.login;

public class LoginUserInfo {
    private final long userID;
    private final String nick;

    LoginUserInfo(long userID, String nick) {
        this.userID = userID;
        this.nick = nick;
    }

    @Override
    public String toString() {
        return "LoginUserInfo{userID=" + userID + ", nick=" + nick + "}";
    }
}
