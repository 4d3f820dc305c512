// Stand-in for Google Mobile Ads' RewardedAd (the 19.x API): a load answers loaded; a show of a loaded ad answers opened, reward earned and closed, and uses the ad up. Answers come on the main looper; nothing is drawn.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Never fails in this stub; the real load fetches an ad and can fail.
     */
    public final void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void show(Activity activity, final RewardedAdCallback callback) {
        final boolean wasLoaded = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    callback.onRewardedAdFailedToShow(new AdError(1, "The ad is not ready."));
                    return;
                }
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
