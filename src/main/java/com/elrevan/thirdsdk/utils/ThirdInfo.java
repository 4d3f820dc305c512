/*
 * Carries a channel login's user id, name and session. accountSwitch has no setter, so an instance
 * built only through setters always reports false.
 */
package com.elrevan.thirdsdk.utils;

/**
 * A channel SDK's login result, handed to ThirdSdk.thirdLoginRequest.
 */
public class ThirdInfo {

    private String userId;
    private String userName;
    private String thirdSession;
    private boolean accountSwitch;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getThirdSession() {
        return thirdSession;
    }

    public void setThirdSession(String thirdSession) {
        this.thirdSession = thirdSession;
    }

    public boolean isAccountSwitch() {
        return accountSwitch;
    }
}
