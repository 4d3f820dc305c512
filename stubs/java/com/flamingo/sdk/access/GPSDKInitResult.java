// Stand-in for the GuoPan (flamingo) SDK init result (0 success).
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;

    GPSDKInitResult(int mInitErrCode) {
        this.mInitErrCode = mInitErrCode;
    }

    @Override
    public String toString() {
        return "GPSDKInitResult{mInitErrCode=" + mInitErrCode + "}";
    }
}
