// Stand-in for the MCH SDK exit dialog result: -2 exit chosen, -1 dialog cancelled.
package com.mchsdk.open;

public class GPExitResult {
    public int mResultCode;

    GPExitResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
