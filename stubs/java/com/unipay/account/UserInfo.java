// Stand-in for the China Unicom (Wo) account SDK's logged-in user: id and name.
package com.unipay.account;

public class UserInfo {
    private final String userId;
    private final String userName;

    UserInfo(String userId, String userName) {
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
