// Stand-in for the papa91 (WuFan) SDK's exit result: a code.
package com.papa91.pay.pa.dto;

public class LogoutResult {
    private final int code;

    public LogoutResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
