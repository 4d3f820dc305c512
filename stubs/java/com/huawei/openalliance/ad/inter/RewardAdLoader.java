// Stand-in for Huawei Ads Kit's RewardAdLoader: a load answers one ad per ad id on the main looper; showing an ad answers shown, completed, rewarded and closed, and uses it up. Nothing is drawn.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * deviceType and test are ignored, and onAdFailed is never called; Ads Kit loads over the
     * network and can fail.
     */
    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                Map<String, List<IRewardAd>> ads = new HashMap<>();
                for (String adId : adIds) {
                    List<IRewardAd> list = new ArrayList<>();
                    list.add(new RewardAd());
                    ads.put(adId, list);
                }
                listener.onAdsLoaded(ads);
            }
        });
    }

    private static class RewardAd implements IRewardAd {
        private boolean shown = false;

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void show(Context context, final IRewardAdStatusListener listener) {
            shown = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShown();
                    listener.onAdCompleted();
                    listener.onRewarded();
                    listener.onAdClosed();
                }
            });
        }
    }
}
