// Stand-in for 360's Torch ad SDK TorchAdRewordLoaderListener: the load and play events of a reward ad.
package com.ak.torch.base.listener;

public interface TorchAdRewordLoaderListener {
    void onAdVideoPlay();

    void onAdVideoStop();

    void onAdClick();

    void onAdClose(boolean isPlayAd);

    void onAdLoadSuccess(String key);

    void onAdLoadFailed(int code, String msg);

    void onAdShow();
}
