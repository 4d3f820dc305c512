/*
 * Rewarded-video ad provider built on BaseAd and the HiAd SDK. loadRewardVideoAd saves the bean
 * and callback, requests ads for one slot id and keeps the list returned for that id;
 * showRewardVideo plays the first ad in that list and, once playback completes, loads again with
 * the saved bean and callback. The inherited load flags are set by the loader listener.
 */
package com.elrevan.ad.huawei;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HuaWeiAd extends BaseAd {

    public static final String TAG = "elrevanAD" + "_HuaWei";

    /**
     * Ads returned for the current slot id; replaced on each non-empty load result and read by
     * showRewardVideo, which takes element 0.
     */
    List<IRewardAd> rewardAdList;
    RewardAdLoader adLoader;
    /**
     * Saved by loadRewardVideoAd and reused to reload after playback completes; inside this class
     * it hides the inherited field of the same name.
     */
    RewardVideoBean rewardVideoBean;
    ElreVanCallBack rewardVideoAdCallBack;

    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        HiAd.getInstance(application).initLog(false, Log.INFO);
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, final RewardVideoBean rewardVideoBean, final ElreVanCallBack rewardVideoAdCallBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, rewardVideoAdCallBack);
        this.rewardVideoBean = rewardVideoBean;
        this.rewardVideoAdCallBack = rewardVideoAdCallBack;
        HiAd.getInstance(activity).enableUserInfo(true);
        // The loader is given a single slot, the bean's code id, and the listener looks up its ads
        // under that same id.
        adLoader = new RewardAdLoader(activity, new String[]{rewardVideoBean.getCodeId()});
        adLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ads) {
                Log.d(TAG, "onAdsLoaded, ad.size:" + ads.size());
                // For every key with a non-empty list, each ad in it calls addRewardAdView with
                // the list stored under the bean's code id, not the current key, and marks the ad
                // loaded; a result with no non-empty list leaves the flags unchanged.
                Iterator<String> iterator = ads.keySet().iterator();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    List<IRewardAd> rewardAds = ads.get(key);
                    if (rewardAds != null && !rewardAds.isEmpty()){
                        for (IRewardAd irewardAd : rewardAds) {
                            addRewardAdView(ads.get(rewardVideoBean.getCodeId()));
                            rewardVideoAdIsLoad = true;
                            rewardVideoAdIsLoadIng = false;
                        }

                    }
                }
            }

            @Override
            public void onAdFailed(int i) {
                WSLog.i(TAG, "fail to load ad, errorCode is:" + i);
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
            }
        });
        adLoader.loadAds(4, false);
    }

    /**
     * A null or empty list is only logged, so a list stored by an earlier load stays in place.
     */
    private void addRewardAdView(List<IRewardAd> rewardAdList) {
        if (rewardAdList != null && !rewardAdList.isEmpty()){
            this.rewardAdList = rewardAdList;
            WSLog.i(TAG, "addRewardAdView, ad.id:" + rewardVideoBean.getCodeId() + ", ad.size:" + rewardAdList.size());
        }else {
            WSLog.i(TAG, "addRewardAdView, rewardAdList is empty");
        }
    }

    @Override
    public void showRewardVideo(final Activity activity, ElreVanCallBack elreVanCallBack) {
        super.showRewardVideo(activity, elreVanCallBack);
        // The first ad in the stored list is used and the list is not shortened, so repeat calls
        // pick the same ad until a new load replaces the list.
        IRewardAd rewardAd = rewardAdList.get(0);
        if (rewardAd == null) {
            return;
        }
        // An expired or invalid ad is skipped without any callback or reload.
        if (rewardAd.isExpired() || !rewardAd.isValid()) {
            return;
        }
        rewardAd.setMute(true);
        rewardAd.show(activity, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                Log.i(TAG, "onRewarded》》激励广告任务完成，发放奖励");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
            }
            @Override
            public void onAdShown() {
                WSLog.i(TAG, "onAdShown>>>");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
            }

            @Override
            public void onAdClicked() {
                WSLog.i(TAG, "onAdClicked>>>");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
            }

            @Override
            public void onAdCompleted() {
                Log.i(TAG, "onAdCompleted");
                // The reload uses the bean and callback saved at load time, not the callback
                // passed to this show call.
                loadRewardVideoAd(activity, rewardVideoBean, rewardVideoAdCallBack);
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed》》激励广告任务未完成，不发放奖励");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }

            // Errors are logged and reported to the show callback as ERROR.
            @Override
            public void onAdError(int errorCode, int errorCode2) {
                Log.i(TAG, "onAdError》》code》》"+errorCode+">>>code2>>>"+errorCode2);
                callBack(showRewardVideoCallBack, ResultCode.ERROR);
            }
        });

    }
}
