// Stand-in for the PengYouWan SDK's signed-in user: the user id and token the login event carries.
package com.pyw.open.support;

import java.io.Serializable;

public class User implements Serializable {
    private final String userId;
    private final String token;

    User(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
