// Stand-in for the papa91 (WuFan) SDK's login result: a code (1001 success), the player's open uid and a message.
package com.papa91.pay.pa.business;

public class LoginResult {
    private final int code;
    private final int openUid;
    private final String message;

    public LoginResult(int code, int openUid, String message) {
        this.code = code;
        this.openUid = openUid;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getOpenUid() {
        return openUid;
    }

    public String getMessage() {
        return message;
    }
}
