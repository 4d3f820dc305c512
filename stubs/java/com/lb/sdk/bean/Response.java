// Stand-in for the LieBao (LB) SDK result: a code (1 success, 0 failure, -1 cancel).
package com.lb.sdk.bean;

public class Response {
    private final int code;

    public Response(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
