// Stand-in for Baidu DuoKu ad SSP's CallBackListener: the cache and play events of a video (onClick type 1 is close).
package com.duoku.alone.ssp.listener;

public interface CallBackListener {
    void onReady();

    void onComplete();

    void onClick(int type);

    void onFailMsg(String msg);
}
