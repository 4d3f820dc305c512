/*
 * Puts the Mobgi video SDK behind the BaseAd interface for reward videos. init starts the SDK, and
 * when it succeeds it preloads a video using AdSdk.mActivity and the inherited rewardVideoBean,
 * with no callback. loadRewardVideoAd builds a MobgiVideoAd whose listener updates the inherited
 * load flags and forwards display events as ResultCode values. showRewardVideo stores its callback
 * in the shared showRewardVideoCallBack field and then shows the ad for the bean's code id if it
 * is ready. The listener reads that field when each event fires, so events go to the callback from
 * the most recent show.
 */
package com.elrevan.ad.jinli;

import android.app.Activity;
import android.app.Application;

import com.mobgi.MobgiAds;
import com.mobgi.MobgiVideoAd;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.AdSdk;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

public class JinLiAd extends BaseAd {
    public static final String TAG = "elrevanAD_JinLiAd";
    /**
     * Holds the config passed to init; the SDK init call below reads the app id from it.
     */
    AdConfig adConfig;
    public JinLiAd(){

    }
    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        advertisers = 2;
        isInitLoadRewardVideoAd = false;
        this.adConfig = adConfig;
        try {
            // An init error is only logged, and an exception thrown here is printed and swallowed,
            // so no video is preloaded in either case.
            MobgiAds.init(application, adConfig.getAppId(), new MobgiAds.InitCallback() {
                @Override
                public void onSuccess() {
                    WSLog.i(TAG,"SDK初始化成功");
                    // This preload passes a null callback, so its outcome shows only in the load
                    // flags.
                    loadRewardVideoAd(AdSdk.mActivity, rewardVideoBean, null);
                }

                @Override
                public void onError(Throwable error) {
                    WSLog.i(TAG,"SDK初始化失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean bean, ElreVanCallBack back) {
        super.loadRewardVideoAd(activity, bean, back);
        try {
            // Each load replaces the previous MobgiVideoAd; if construction throws, the earlier
            // instance stays in place.
            mMobgiVideoAd = new MobgiVideoAd(activity, new MobgiVideoAd.AdListener() {
                @Override
                public void onAdLoaded() {
                    //广告加载成功
                    WSLog.i(TAG,"onAdLoaded");
                    // Marks the ad loaded and not loading, so later calls see it as ready to show.
                    rewardVideoAdIsLoad=true;
                    rewardVideoAdIsLoadIng=false;
                }
                @Override
                public void onAdLoadFailed(int errorCode, String errorMsg) {
                    //广告加载失败
                    //errorCode参考错误码
                    //errorMsg 错误详细描述
                    WSLog.i(TAG,"onAdLoadFailed>>>"+errorCode+">>>>>>>"+errorMsg);
                    rewardVideoAdIsLoad=false;
                    rewardVideoAdIsLoadIng=false;
                }
                @Override
                public void onAdDisplayed(String id) {
                    //广告已经展示
                    WSLog.i(TAG,"onAdDisplayed"+id);
                    // Show events go to whatever callback the latest showRewardVideo stored, not
                    // to the one given to this load.
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                }

                @Override
                public void onAdClicked(String id) {
                    //广告被点击
                    WSLog.i(TAG,"onAdClicked>>>"+id);
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
                }

                @Override
                public void onAdDismissed(String id, boolean rewardComplete) {
                    //广告消失
                    WSLog.i(TAG,"onAdDismissed>>>"+id);

                    // Completion is sent before close only when rewardComplete says the video
                    // was watched to the end.
                    if (rewardComplete) {
                        callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                    }
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                }

                @Override
                public void onAdError(String id, int code, String s1) {
                    // Display errors are logged and reported to the caller as ERROR.
                    WSLog.i(TAG,"onAdError>>>"+id+">>>>>"+code+">>>>"+s1);
                    callBack(showRewardVideoCallBack, ResultCode.ERROR);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    MobgiVideoAd mMobgiVideoAd;
    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack showRewardVideoCallBack) {
        super.showRewardVideo(activity, showRewardVideoCallBack);
        try {
            // Assigned before show so that listener events fired during playback reach this
            // caller.
            this.showRewardVideoCallBack = showRewardVideoCallBack;
            // 视频是否就绪
            if (mMobgiVideoAd.isReady(rewardVideoBean.getCodeId())) {
                WSLog.i(TAG," mMobgiVideoAd.isReady>>true");
                mMobgiVideoAd.show(activity, rewardVideoBean.getCodeId());
            } else {
                WSLog.i(TAG," mMobgiVideoAd.isReady>>false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
