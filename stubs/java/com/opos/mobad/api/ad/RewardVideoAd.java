// Stand-in for the OPPO mobile ad SDK's RewardVideoAd: a load answers success; a show of the loaded video answers play start, play complete, reward and close, and uses it up. Answers come on the main looper; nothing is drawn.
package com.opos.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opos.mobad.api.listener.IRewardVideoAdListener;
import com.opos.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRewardVideoAdListener listener;
    private boolean ready = false;
    private boolean destroyed = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onReward();
                listener.onVideoPlayClose(100);
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
        ready = false;
    }
}
