/*
 * Rewarded-video ad provider built on BaseAd and the Google Mobile Ads SDK. init starts the SDK
 * and logs each adapter it reports; loadRewardVideoAd creates a RewardedAd and retries failed
 * loads up to maxLoadRewardNumber attempts in a row; showRewardVideo plays the loaded ad and, when
 * it closes, starts the next load. The rewardedAd field and the retry counter are shared by these
 * paths.
 */
package com.elrevan.ad.google;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

import java.util.Iterator;
import java.util.Map;

public class GoolgeAd extends BaseAd {

    public static final String TAG = "elrevanAD" + "_GoolgeAd";
    RewardedAd rewardedAd;
    /**
     * Count of consecutive failed loads; reset to 0 on success and compared with
     * maxLoadRewardNumber to bound retries.
     */
    int loadRewardNumber = 0;

    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        MobileAds.initialize(application,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Only the size and the keys of the adapter status map are logged; the
                // AdapterStatus values are not read.
                WSLog.i(TAG,"onInitializationComplete>>" + initializationStatus.getAdapterStatusMap().size());
                Iterator<Map.Entry<String, AdapterStatus>> iterator = initializationStatus.getAdapterStatusMap().entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<String, AdapterStatus> entry = iterator.next();
                    WSLog.i(TAG,"onInitializationComplete>>mapKey:" + entry.getKey());
                }
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final Activity context, final RewardVideoBean rewardVideoBean, final ElreVanCallBack callBack) {
        super.loadRewardVideoAd(context, rewardVideoBean, callBack);
        // A new RewardedAd replaces the field on every load, including each retry, so
        // showRewardVideo always checks the latest request.
        rewardedAd  = new RewardedAd(context, rewardVideoBean.getCodeId());

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                WSLog.i(TAG,"onRewardedAdLoaded>>SUCCESS");
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragLoadSucces);
                // Resetting here gives a later run of failures its full number of retries again.
                loadRewardNumber = 0;
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                // Ad failed to load.
                Log.e(TAG,"onRewardedAdFailedToLoad>>>code:" + loadAdError.getCode() + ">>>msg:" + loadAdError.getMessage());
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
                // Worked example: with maxLoadRewardNumber 3, the first failure sets the count to
                // 1 and retries, the second sets 2 and retries, the third sets 3 and stops, so at
                // most three attempts run in a row.
                loadRewardNumber = loadRewardNumber + 1;
                if (loadRewardNumber < maxLoadRewardNumber){
                    // The retry reuses the activity, bean and callback captured by this call and
                    // starts at once, with no delay.
                    loadRewardVideoAd(context, rewardVideoBean, callBack);
                }
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

    }

    @Override
    public void showRewardVideo(final Activity activity, final ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        // If the ad is not loaded, only an error is logged; no callback fires and no load starts.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    WSLog.i(TAG,"onRewardedAdOpened");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    WSLog.i(TAG,"onRewardedAdClosed");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                    // Loading again on close prepares the next ad, so a later show call can find
                    // one loaded.
                    loadRewardVideoAd(activity, rewardVideoBean, callBack);
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                    WSLog.i(TAG,"onUserEarnedReward");
                    // Earning the reward maps to AdEncouragPlayCompletion, the same code the other
                    // providers send for a finished reward.
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                }

                // A failed show is only logged; no result code reaches the callback and no reload
                // starts.
                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    Log.e(TAG,"onRewardedAdFailedToShow>>" + adError.toString());
                }
            };
            rewardedAd.show(activity, adCallback);
        } else {
            Log.e(TAG,"广告还没上架");
        }

    }
}
