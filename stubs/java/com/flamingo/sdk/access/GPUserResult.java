// Stand-in for the GuoPan (flamingo) SDK login result (0 success, 1 failure).
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    GPUserResult(int mErrCode) {
        this.mErrCode = mErrCode;
    }

    @Override
    public String toString() {
        return "GPUserResult{mErrCode=" + mErrCode + "}";
    }
}
