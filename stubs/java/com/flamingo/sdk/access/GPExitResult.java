// Stand-in for the GuoPan (flamingo) SDK exit result (1 quit confirmed, 6 dialog failed, 7 dialog closed).
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;

    GPExitResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    @Override
    public String toString() {
        return "GPExitResult{mResultCode=" + mResultCode + "}";
    }
}
