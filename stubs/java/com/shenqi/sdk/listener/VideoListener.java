// Stand-in for the ShenQi ad SDK's VideoListener: the fetch and play events of a video ad.
package com.shenqi.sdk.listener;

public interface VideoListener {
    void onVideoAdReady();

    void onVideoAdFailed(String msg);

    void onVideoAdPlayFailed(String msg);

    void onVideoAdPlayComplete();

    void onVideoAdClose();
}
