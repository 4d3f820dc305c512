// Stand-in for the LieBao (LB) SDK login result: code, user name, login time and the sign over them.
package com.lb.sdk.bean;

public class LoginResult {
    private final int code;
    private final String username;
    private final long logintime;
    private final String sign;

    public LoginResult(int code, String username, long logintime, String sign) {
        this.code = code;
        this.username = username;
        this.logintime = logintime;
        this.sign = sign;
    }

    public int getCode() {
        return code;
    }

    public String getUsername() {
        return username;
    }

    public long getLogintime() {
        return logintime;
    }

    public String getSign() {
        return sign;
    }
}
