// Stand-in for the YouYi (GdPay) SDK's login result: a code (200 success), the player's open id and a message.
package com.clock.intel;

public class LgResult {
    private final int code;
    private final String openId;
    private final String msg;

    public LgResult(int code, String openId, String msg) {
        this.code = code;
        this.openId = openId;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMsg() {
        return msg;
    }
}
