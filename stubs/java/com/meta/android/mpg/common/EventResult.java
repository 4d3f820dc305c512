// Stand-in for the 233 (Meta) game SDK result: shared SUCCESS / ERROR_PAY_CANCEL values, other failures with their message.
package com.meta.android.mpg.common;

public class EventResult {

    public static final EventResult SUCCESS = new EventResult(0, "成功");
    public static final EventResult ERROR_PAY_CANCEL = new EventResult(-2, "用户取消支付");

    private final int code;
    private final String message;

    private EventResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static EventResult error(String message) {
        return new EventResult(-1, message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "EventResult{code=" + code + ", message=" + message + "}";
    }
}
