// Stand-in for the MCH SDK callback of the login result.
package com.mchsdk.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
