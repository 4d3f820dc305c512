// Stand-in for Xiaomi MiMo's MimoRewardVideoListener: the load and play events of a reward video worker.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdLoaded(int size);

    void onStimulateSuccess();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
