/*
 * Rewarded video through MMAdRewardVideo. init sets up MiMoNewSdk. Each load builds a fresh
 * MMAdRewardVideo with orientation, reward and user settings and keeps the MMRewardVideoAd it
 * returns. showRewardVideo attaches an interaction listener to that ad and shows it. Load results
 * go to the load call's callback through WSCallBackUtil, playback events go to the inherited
 * showRewardVideoCallBack, and a finished video starts the next load.
 */
package com.elrevan.ad.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaoMiNewAd extends BaseAd {
    public  String TAG = "elrevanAD_XiaoMiNewAd";
    MMAdRewardVideo mAdRewardVideo;
    /**
     * Set only by a successful load; showRewardVideo dereferences it, so a show needs a successful
     * load first.
     */
    MMRewardVideoAd mmRewardVideoAd;
    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        MiMoNewSdk.init(application, adConfig.getAppId(), adConfig.getAppName(), new MIMOAdSdkConfig.Builder()
                .setDebug(false)  //是否为Debug模式
                .setStaging(false) //是否为预发布环境
                .build());
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, final RewardVideoBean rewardVideoBean, final ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, callBack);
        // A new wrapper is built on every load, and onCreate runs before load is called.
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), rewardVideoBean.getCodeId());
        mAdRewardVideo.onCreate();
        MMAdConfig mAdConfig = new MMAdConfig();
        // The global init bean picks the layout: vertical uses 1080 by 1920, and horizontal swaps
        // these to 1920 by 1080.
        if (ElrevanSDK.getInitBean().isOrientation()) {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageWidth = 1080;
            mAdConfig.imageHeight = 1920;
        }else{
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageWidth = 1920;
            mAdConfig.imageHeight = 1080;
        }
        // One unit of the named reward is granted per view.
        mAdConfig.rewardCount = 1;
        mAdConfig.rewardName = "金币";
        String userId = "test1";
        // The default user id stays unless the OnlyLogin preferences hold a non-empty weuser_id,
        // which is then read again and used.
        if(!TextUtils.isEmpty(WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin", Context.MODE_PRIVATE).get("weuser_id",""))){
            userId = WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin", Context.MODE_PRIVATE).get("weuser_id","");
        }
        mAdConfig.userId = userId;
        mAdConfig.setRewardVideoActivity(activity);
        mAdRewardVideo.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
                // Qualified with XiaoMiNewAd.this because the parameter has the same name as the
                // field.
                XiaoMiNewAd.this.mmRewardVideoAd = mmRewardVideoAd;
                WSLog.i(TAG, "onRewardVideoAdLoaded");
                // Success is sent to this load call's callback, not to showRewardVideoCallBack.
                WSCallBackUtil.callBack(callBack, ResultCode.AdEncouragLoadSucces);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                WSLog.i(TAG, "onRewardVideoAdLoadError>>"+mmAdError.toString());
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
                // The error's toString text travels with ERROR as the message.
                WSCallBackUtil.callBack(callBack, ResultCode.ERROR, mmAdError.toString());
            }
        });
    }

    @Override
    public void showRewardVideo(final Activity activity, final ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        // A new listener is set on each show. Its events go to the showRewardVideoCallBack field
        // rather than this method's callBack.
        mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                WSLog.i(TAG, "onAdShown");
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragShow);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                WSLog.i(TAG, "onAdClicked");
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragClick);
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                WSLog.i(TAG, "onAdError");
                callBack(showRewardVideoCallBack,ResultCode.ERROR);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                WSLog.i(TAG, "onVideoCompletion");
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragPlayCompletion);
                // Reloads with the inherited rewardVideoBean and this show's callBack, so the next
                // load's result reaches the show caller.
                loadRewardVideoAd(activity,rewardVideoBean,callBack);
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                WSLog.i(TAG, "onVideoClose");
                // Every close reports AdEncouragNoPlayClose, whether or not onAdVideoComplete
                // fired first.
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragNoPlayClose);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                // Reward and skip events are only logged and never reach a callback.
                WSLog.i(TAG, "onAdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                WSLog.i(TAG, "onAdVideoSkipped");
            }

        });
        // Shown only after the listener is attached, so no early event is missed.
        mmRewardVideoAd.showAd(activity);
    }


}
