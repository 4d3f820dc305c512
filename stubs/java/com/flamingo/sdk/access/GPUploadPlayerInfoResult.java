// Stand-in for the GuoPan (flamingo) SDK role report result (0 success).
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;

    GPUploadPlayerInfoResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    @Override
    public String toString() {
        return "GPUploadPlayerInfoResult{mResultCode=" + mResultCode + "}";
    }
}
