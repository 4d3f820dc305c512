/*
 * Rewarded-video ad provider built on BaseAd and the Audience Network SDK. onCreate starts the
 * SDK; loadRewardVideoAd builds a fresh RewardedVideoAd whose listener updates the inherited load
 * flags and forwards events; showRewardVideo either plays the loaded ad or starts a new load. The
 * rewardedVideoAd field is shared by these methods and released in onDestroy.
 */
package com.elrevan.ad.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;

public class FaceBookAdSdk extends BaseAd implements AudienceNetworkAds.InitListener{
    RewardedVideoAd rewardedVideoAd;
    /**
     * When true, initialize turns on the SDK debugger before starting the SDK.
     */
    static boolean DEBUG = true;

    /**
     * Does nothing if the SDK already reports itself initialized, so repeated onCreate calls start
     * it only once; the init listener is a new FaceBookAdSdk instance, not this one, and only logs
     * the result.
     */
    static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            if (DEBUG) {
                AdSettings.turnOnSDKDebugger(context);
            }
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FaceBookAdSdk())
                    .initialize();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        initialize(activity);
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
    @Override
    public void loadRewardVideoAd(final Activity activity, final RewardVideoBean rewardVideoBean, final ElreVanCallBack elreVanCallBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, elreVanCallBack);
        // Each call creates a new ad object and overwrites the field, so showRewardVideo and
        // onDestroy act only on the latest one; the placement id is the bean's code id.
        rewardedVideoAd = new RewardedVideoAd(activity, rewardVideoBean.getCodeId());
        // Load results set the shared flags; show, reward and close events go to the callback
        // given to showRewardVideo.
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("elrevanAD", "Rewarded video ad failed to load: " + error.getErrorMessage());
                // On failure both flags end false and no result code is sent, so the failure shows
                // only in the flags.
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("elrevanAD", "Rewarded video ad is loaded and ready to be displayed!");
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
                // Load success is reported through showRewardVideoCallBack, the same callback that
                // receives the play events below.
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragLoadSucces);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("elrevanAD", "Rewarded video ad clicked!");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("elrevanAD", "Rewarded video ad impression logged!");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("elrevanAD", "Rewarded video completed!");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("elrevanAD", "Rewarded video ad closed!");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }
        };
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack elreVanCallBack) {
        super.showRewardVideo(activity, elreVanCallBack);
        // No ad, or an ad not yet loaded, triggers a load with the inherited rewardVideoBean; a
        // loaded but invalidated ad is reloaded in place; otherwise it is shown. In the first two
        // cases this call shows nothing.
        if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded()) {
            loadRewardVideoAd(activity, rewardVideoBean, elreVanCallBack);
        } else {
            if (rewardedVideoAd.isAdInvalidated()) {
                rewardedVideoAd.loadAd();
            } else {
                rewardedVideoAd.show();
            }
        }
    }
}
