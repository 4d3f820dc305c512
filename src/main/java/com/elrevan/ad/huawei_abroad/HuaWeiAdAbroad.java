/*
 * Puts the HMS Ads SDK behind the BaseAd interface for reward videos and splash ads. init starts
 * HwAds. loadRewardVideoAd builds a RewardAd for the bean's code id and tracks its load state in
 * the inherited flags. showRewardVideo shows that ad and maps its status events to ResultCode
 * callbacks, then loads the next ad after a reward. showSplash puts a SplashView into the caller's
 * container and forwards its events to the inherited splashAdListener. showRewardVideo reads
 * rewardAd, so loadRewardVideoAd has to run first.
 */
package com.elrevan.ad.huawei_abroad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

public class HuaWeiAdAbroad extends BaseAd {
    public static final String TAG = "elrevanAD_HuaWeiAdAbroad";
    /**
     * Replaced on each showSplash call, and the new view is added to that call's container.
     */
    SplashView splashView;
    /**
     * Only loadRewardVideoAd assigns this, and showRewardVideo reads it.
     */
    RewardAd rewardAd;
    public HuaWeiAdAbroad(){

    }
    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        try {
            // A failure here is printed and swallowed, so init returns normally after the base
            // init has run.
            HwAds.init(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept so that the reload after a reward passes the callback from the most recent load call.
     */
    ElreVanCallBack rewardVideoAdCallBack;
    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean bean, ElreVanCallBack elreVanCallBack) {
        super.loadRewardVideoAd(activity, bean, elreVanCallBack);
        rewardVideoAdCallBack=elreVanCallBack;
        // Each load builds a new RewardAd, so a show always uses the ad from the latest load.
        rewardAd = new RewardAd(activity, bean.getCodeId());
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // Loading is asynchronous, and the load flags change only inside these listener
                // methods.
                rewardVideoAdIsLoad=true;
                rewardVideoAdIsLoadIng=false;
                WSLog.i(TAG,"onRewardedLoaded>>>");
            }

            @Override
            public void onRewardAdFailedToLoad(int i) {
                rewardVideoAdIsLoad=false;
                rewardVideoAdIsLoadIng=false;
                WSLog.i(TAG,"onRewardAdFailedToLoad>>>"+i);
            }
        };
        // An empty AdParam is used, so the request carries only the code id given to the RewardAd.
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack elreVanCallBack) {
        super.showRewardVideo(activity, elreVanCallBack);
        // A new listener is built for each show, but its callbacks all go through the shared
        // showRewardVideoCallBack field.
        RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
            @Override
            public void onRewardAdOpened() {
                WSLog.i(TAG,"onRewardAdOpened>>>");
                // Reports through the inherited showRewardVideoCallBack, not the elreVanCallBack
                // passed in here.
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
            }

            @Override
            public void onRewardAdClosed() {
                Log.i(TAG, "onAdClosed》》激励广告任务未完成，不发放奖励");
                // Close reports AdEncouragClose whether or not onRewarded fired first; a completed
                // view gives PlayCompletion and then Close.
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }

            @Override
            public void onRewardAdFailedToShow(int i) {
                Log.i(TAG, "onRewardAdFailedToShow》》" + i);
            }

            @Override
            public void onRewarded(Reward reward) {
                Log.i(TAG, "onRewarded》》激励广告任务完成，发放奖励");
                // Completion is reported before the reload starts, so the caller learns of the
                // reward even if the next load fails.
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                Log.i(TAG,"onAdCompleted");
                //开始拉取下一条视频广告
                loadRewardVideoAd(activity, rewardVideoBean, rewardVideoAdCallBack);
            }
        };
        // If no ad is loaded, this branch sends no ResultCode; it only clears both load flags.
        if (rewardAd.isLoaded()) {
            rewardAd.show(activity, rewardAdStatusListener);
        } else {
            rewardVideoAdIsLoad=false;
            rewardVideoAdIsLoadIng=false;
            WSLog.i(TAG,"isLoaded>>>false");

        }
    }

    private boolean hasPaused = false;
    @Override
    public boolean showSplash(Activity activity, ViewGroup adview, ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        // A fresh SplashView is built and attached to adview before loading, so the ad draws
        // inside the caller's container.
        splashView=new SplashView(activity);
        adview.addView(splashView);
        AdParam adParam = new AdParam.Builder().build();

        // 定义开屏拉取广告请求状态回调函数。
        SplashView.SplashAdLoadListener loadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onSplashAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "onSplashAdFailedToLoad》》》" + errorCode);
                // These listeners use the inherited splashAdListener field, not the parameter of
                // the same name; load errors pass the SDK code with an empty message.
                HuaWeiAdAbroad.this.splashAdListener.onError(errorCode,"");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onSplashAdDismissed");
                HuaWeiAdAbroad.this.splashAdListener.onSplashDismissed();
            }
        };
        // 设置开屏拉取参数，可选。
        splashView.setAudioFocusType(1);
        // 定义开屏广告状态回调函数。
        SplashAdDisplayListener displayListener = new SplashAdDisplayListener() {
            // 开屏广告展示成功。
            @Override
            public void onAdShowed() {
                Log.i(TAG, "onSplashAdShowed");
                HuaWeiAdAbroad.this.splashAdListener.onSplashShow();
            }

            // 广告点击行为。
            @Override
            public void onAdClick() {
                Log.i(TAG, "onSplashAdClick");
                HuaWeiAdAbroad.this.splashAdListener.onSplashClicked();
            }
        };
        // 设置开屏广告展示回调。
        splashView.setAdDisplayListener(displayListener);
        // 拉取开屏广告。
        splashView.load(splashPosId, 1, adParam, loadListener);
        // The base result is returned at once, while the splash load goes on asynchronously and
        // reports through the listeners above.
        return super.showSplash(activity, adview, splashAdListener);
    }
}
