// Stand-in for the Gfan SDK pay result: the order it is for (tag) and its status (Success, UserBreak, Fail).
package com.mappn.sdk.gfanpay;

public class GfanPayResult {

    public enum StatusCode {
        Success,
        UserBreak,
        Fail
    }

    private final Object tag;
    private final StatusCode statusCode;

    public GfanPayResult(Object tag, StatusCode statusCode) {
        this.tag = tag;
        this.statusCode = statusCode;
    }

    public Object getTag() {
        return tag;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }
}
