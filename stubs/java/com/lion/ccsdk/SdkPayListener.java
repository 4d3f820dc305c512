// Stand-in for the ChongChong (CCPlay) SDK's pay listener: status, channel trade number and message.
package com.lion.ccsdk;

public interface SdkPayListener {
    void onPayResult(int status, String tn, String msg);
}
