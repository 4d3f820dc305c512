// Stand-in for the vivo mobile ad SDK's VideoAdListener: the load and play events of a video ad.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse videoAdResponse);

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onFrequency();

    void onNetError(String reason);

    void onRequestLimit();
}
