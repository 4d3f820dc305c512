// Stand-in for the OPPO mobile ad SDK's IRewardVideoAdListener: the load and play events of a reward video.
package com.opos.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onReward(Object... objects);

    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long playProgress);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playProgress);

    void onLandingPageOpen();

    void onLandingPageClose();
}
