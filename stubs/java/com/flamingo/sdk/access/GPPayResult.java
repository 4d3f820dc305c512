// Stand-in for the GuoPan (flamingo) SDK pay result (0 paid, 4 cancelled by the user, -1 not logged in).
package com.flamingo.sdk.access;

public class GPPayResult {
    public int mErrCode;

    GPPayResult(int mErrCode) {
        this.mErrCode = mErrCode;
    }

    @Override
    public String toString() {
        return "GPPayResult{mErrCode=" + mErrCode + "}";
    }
}
