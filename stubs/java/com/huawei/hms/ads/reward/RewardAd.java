// Stand-in for Huawei HMS Ads' RewardAd: a load answers loaded; a show of a loaded ad answers opened, rewarded and closed, and uses the ad up. Answers come on the main looper; nothing is drawn.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public RewardAd(Context context, String adId) {
    }

    /**
     * Never fails in this stub; the real load fetches an ad and can fail.
     */
    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        final boolean wasLoaded = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    listener.onRewardAdFailedToShow(1);
                    return;
                }
                listener.onRewardAdOpened();
                listener.onRewarded(new Reward() {
                });
                listener.onRewardAdClosed();
            }
        });
    }
}
