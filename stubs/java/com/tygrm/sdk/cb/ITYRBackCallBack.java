// Stand-in for the TianYuYou SDK's back-key/exit callback: the channel's exit was confirmed, or the game should ask itself.
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
    void onChannelExcit();

    void onGameExcit();
}
