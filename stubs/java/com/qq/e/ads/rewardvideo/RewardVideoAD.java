// Stand-in for Tencent GDT's RewardVideoAD: a load answers loaded and cached (valid 30 minutes); a show of the loaded video answers show, expose, reward, complete and close and uses it up, a show with nothing loaded answers an error. Answers come on the main looper; nothing is drawn.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean loaded = false;
    private long expireTimestamp = 0;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        final boolean wasLoaded = loaded;
        loaded = false;
        expireTimestamp = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    listener.onError(new AdError(1, "no ad loaded"));
                    return;
                }
                listener.onADShow();
                listener.onADExpose();
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
