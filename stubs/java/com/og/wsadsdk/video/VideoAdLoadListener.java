// Stand-in for the maker's own ad SDK (absent here): told whether a reward video loaded.
package com.og.wsadsdk.video;

public interface VideoAdLoadListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int errCode, String errMsg);
}
