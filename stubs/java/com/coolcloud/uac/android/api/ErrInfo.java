// Stand-in for the Coolpad cloud account SDK's error: code and message.
package com.coolcloud.uac.android.api;

public class ErrInfo {
    private final int error;
    private final String message;

    public ErrInfo(int error, String message) {
        this.error = error;
        this.message = message;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
