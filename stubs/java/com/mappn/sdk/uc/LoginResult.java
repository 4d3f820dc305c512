// Stand-in for the Gfan SDK login result: user id and user name (empty id: login failed).
package com.mappn.sdk.uc;

public class LoginResult {
    private final String userId;
    private final String userName;

    public LoginResult(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
