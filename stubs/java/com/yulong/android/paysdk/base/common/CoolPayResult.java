// Stand-in for the Coolpad pay SDK's result: status (0 paid, -1 failed, -2 cancelled) and its text.
package com.yulong.android.paysdk.base.common;

public class CoolPayResult {
    private final int resultStatus;
    private final String result;

    public CoolPayResult(int resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
