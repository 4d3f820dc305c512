// Stand-in for the HuLuXia SDK pay outcome: success flag and message.
package com.huluxia.sdk.pay;

public class PayCode {
    private final boolean succ;
    private final String message;

    PayCode(boolean succ, String message) {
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
