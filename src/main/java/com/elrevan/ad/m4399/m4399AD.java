/*
 * Wraps the AdUnionSDK rewarded-video API behind BaseAd. init starts the SDK and, once it reports
 * success, starts a first load with the shared activity and no load callback. loadRewardVideoAd
 * builds a fresh AdUnionVideo whose listener keeps the inherited loaded and loading flags current
 * and reports load results to the caller's callback. showRewardVideo stores its callback so that
 * the later play, click, close and completion events reach it.
 */
package com.elrevan.ad.m4399;

import android.app.Activity;
import android.app.Application;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.AdSdk;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class m4399AD extends BaseAd {
    public static final String TAG = "elrevanAD_m4399AD";
    AdUnionVideo videoAd;

    @Override
    public void init(Application app, AdConfig adConfig) {
        super.init(app, adConfig);
        advertisers = 6;
        isInitLoadRewardVideoAd = false;
        WSLog.i(TAG, "init");
        AdUnionSDK.init(app, adConfig.getAppId(), new OnAuInitListener() {
            @Override
            public void onSucceed() {
                WSLog.i(TAG, "onSdkInitSuccess");
                // Runs asynchronously after SDK start-up. It uses whatever the inherited
                // rewardVideoBean field and AdSdk.mActivity hold at that moment, and passes a null
                // callback, so no caller receives this load's result.
                loadRewardVideoAd(AdSdk.mActivity, rewardVideoBean, null);
            }

            @Override
            public void onFailed(String s) {
                WSLog.i(TAG, "onSdkInitFailed");
            }
        });

    }

    @Override
    public void loadRewardVideoAd(final Activity activity, final RewardVideoBean rewardVideoBean, final ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, callBack);
        WSLog.i(TAG, "loadAd");
        // Each call replaces videoAd with a new instance, dropping any earlier unshown ad. Load
        // events go to this call's callBack, while show events go to showRewardVideoCallBack.
        videoAd = new AdUnionVideo(activity, rewardVideoBean.getCodeId(), new OnAuVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
                WSLog.i(TAG, "onVideoAdLoaded");
                WSCallBackUtil.callBack(callBack, ResultCode.AdEncouragLoadSucces);
            }

            @Override
            public void onVideoAdShow() {
                WSLog.i(TAG, "onVideoAdShow");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
            }

            @Override
            public void onVideoAdFailed(String error) {
                WSLog.i(TAG, "onVideoAdFailed" + error);
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
                WSCallBackUtil.callBack(callBack, ResultCode.ERROR, error);
            }

            @Override
            public void onVideoAdClicked() {
                WSLog.i(TAG, "onVideoAdClicked");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
            }

            @Override
            public void onVideoAdClosed() {
                WSLog.i(TAG, "onVideoAdClosed");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }

            @Override
            public void onVideoAdComplete() {
                WSLog.i(TAG, "onVideoAdComplete");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
            }
        });
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        WSLog.i(TAG, "showAd");
        // Stored before show() so the listener's show, click, close and completion events find it.
        // videoAd is only assigned by loadRewardVideoAd, so a load must have run first.
        this.showRewardVideoCallBack = callBack;
        videoAd.show();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }
}
