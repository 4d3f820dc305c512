// Stand-in for the maker's own ad SDK (absent here): the events of a shown reward video.
package com.og.wsadsdk.video;

public interface VideoAdListener {
    void onCompletedAd();

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errCode, String errMsg);
}
