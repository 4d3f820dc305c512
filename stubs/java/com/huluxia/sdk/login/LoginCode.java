// Stand-in for the HuLuXia SDK login outcome: success flag and message.
package com.huluxia.sdk.login;

public class LoginCode {
    private final boolean succ;
    private final String message;

    LoginCode(boolean succ, String message) {
        this.succ = succ;
        this.message = message;
    }

    public boolean isSucc() {
        return succ;
    }

    public String getMessage() {
        return message;
    }
}
