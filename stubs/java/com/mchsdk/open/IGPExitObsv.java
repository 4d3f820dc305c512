// Stand-in for the MCH SDK callback of the exit dialog result.
package com.mchsdk.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
