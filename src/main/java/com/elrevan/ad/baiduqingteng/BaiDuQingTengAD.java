/*
 * Adapts the mobads SDK to BaseAd for reward video, interstitial, splash and banner ads. init
 * gives the app id from AdConfig to both the video manager and AdView, then starts BaiduManager.
 * Each reward load builds a new RewardVideoAd. Its listener sends download results to the load
 * callback and playback events to showRewardVideoCallBack, and retries failures counted by
 * loadIndex. onPause and onResume pass lifecycle changes to the current video ad. The interstitial
 * loads only when the inherited isInit flag is set and shows itself once ready. Splash and banner
 * build their views at once inside the given container.
 */
package com.elrevan.ad.baiduqingteng;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.baidu.mobad.video.XAdManager;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import org.json.JSONObject;

public class BaiDuQingTengAD extends BaseAd {

    /**
     * Counts consecutive reward video failures in onAdFailed; a download success resets it to 0.
     */
    int loadIndex = 0;
    public static final String TAG = "elrevanAD_BaiDuQingTengAD";
    public RewardVideoAd mRewardVideoAd;
    InterstitialAd mInterAd;
    Activity activity;


    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        advertisers = 2;
        //初始化Ad
        XAdManager.getInstance(application).setAppSid(adConfig.getAppId());
        AdView.setAppSid(application, adConfig.getAppId());
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
        AdSettings.setSupportHttps(true);
        BaiduManager.init(application);

    }

    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean bean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, bean, callBack);
        this.activity = activity;
        try {
            // Each load replaces the previous ad object, and the listener captures this call's
            // callback, so download results go to this caller only.
            mRewardVideoAd = new RewardVideoAd(activity, bean.getCodeId(), new RewardVideoAd.RewardVideoAdListener() {

                @Override
                public void onVideoDownloadSuccess() {
                    loadIndex = 0;
                    // isReady is only logged; readiness is reported by the flags and the success
                    // callback.
                    WSLog.i(TAG, "onVideoDownloadSuccess,isReady=" + mRewardVideoAd.isReady());
                    rewardVideoAdIsLoadIng = false;
                    rewardVideoAdIsLoad = true;
                    WSCallBackUtil.callBack(callBack, ResultCode.AdEncouragLoadSucces);
                }

                @Override
                public void onVideoDownloadFailed() {
                    WSLog.i(TAG, "onVideoDownloadFailed");
                    rewardVideoAdIsLoadIng = false;
                    rewardVideoAdIsLoad = false;
                    WSCallBackUtil.callBack(callBack, ResultCode.ERROR, "onVideoDownloadFailed");
                }

                @Override
                public void playCompletion() {
                    WSLog.i(TAG, "playCompletion");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                }

                @Override
                public void onAdShow() {
                    WSLog.i(TAG, "onAdShow");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                }

                @Override
                public void onAdClick() {
                    WSLog.i(TAG, "onAdClick");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
                }

                @Override
                public void onAdClose(float playScale) {
                    WSLog.i(TAG, "onAdClose" + playScale);
                    // The cast truncates, so only a playScale of at least 1.0 counts as a full
                    // play; for example 0.8 becomes 0 and reports AdEncouragNoPlayClose.
                    int playScale_ = (int) playScale;
                    if (playScale_ == 1) {
                        callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                    } else {
                        callBack(showRewardVideoCallBack, ResultCode.AdEncouragNoPlayClose);
                    }
                }

                @Override
                public void onAdFailed(String arg0) {
                    WSLog.i(TAG, "onAdFailed>>>>" + arg0);
                    // Each failure retries at once for loadIndex 0..4 before incrementing. When
                    // the count reaches 5 it is reset to 0 and then incremented to 1, so five
                    // failures in a row skip one retry and report the failure to the load
                    // callback; the next failure retries again.
                    if (loadIndex < 5) {
                        mRewardVideoAd.load();
                    }
                    if (loadIndex == 5) {
                        loadIndex = 0;
                        WSCallBackUtil.callBack(callBack, ResultCode.ERROR, arg0);
                    }
                    loadIndex++;
                    // The flags are cleared on every failure, including those followed by an
                    // immediate retry.
                    rewardVideoAdIsLoadIng = false;
                    rewardVideoAdIsLoad = false;
                }
            }, false);
            // Starts the first download; later failures go through onAdFailed and its retry count.
            mRewardVideoAd.load();
        } catch (Exception e) {

        }
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        showRewardVideoCallBack = callBack;
        // Plays the ad from the most recent load, so a load must have created mRewardVideoAd
        // first.
        mRewardVideoAd.show();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // Lifecycle calls can arrive before any reward load has created the ad, hence the null
        // check.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.pause();
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.resume();
        }
    }

    @Override
    public void showInterstitial(Activity activity, ElreVanAdListener.InterstitialListener adListener) {
        super.showInterstitial(activity, adListener);
        // When isInit is false nothing loads and adListener gets no call at all.
        if (isInit) {
            mInterAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID");
            mInterAd.setListener(new InterstitialAdListener() {
                @Override
                // 加载完成后直接展示
                public void onAdReady() {
                    WSLog.i(TAG, "onAdReady>>插屏广告加载完毕");
                    // Uses the activity passed to showInterstitial, which shadows the field of the
                    // same name.
                    mInterAd.showAd(activity);
                }

                @Override
                // 广告展开时回调
                public void onAdPresent() {
                    WSLog.i(TAG, "onAdPresent>>插屏广告展开时回调");
                    adListener.onInterstitiaShow();
                }

                @Override
                // 点击广告时回调
                public void onAdClick(InterstitialAd arg0) {
                    WSLog.i(TAG, "onAdClick>>插屏广告点击时回调");
                    adListener.onInterstitiaClicked();
                }

                @Override
                // 关闭广告时回调
                public void onAdDismissed() {
                    WSLog.i(TAG, "onAdDismissed>>插屏广告关闭时回调");
                    adListener.onInterstitiaClosed();
                }

                @Override
                // 广告失败回调
                public void onAdFailed(String arg0) {
                    WSLog.i(TAG, "onAdFailed>>" + arg0);
                    // Every interstitial failure is reported with code -1 and the SDK's message.
                    adListener.onError(-1, arg0);
                }
            });
            //请求广告
            mInterAd.loadAd();
        }

    }

    @Override
    public boolean showSplash(Activity activity, ViewGroup container, ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        super.showSplash(activity, container, splashAdListener);
        // Dismiss, failure, present and click are forwarded to splashAdListener; onLpClosed only
        // logs.
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            //落地页被关闭时的callback
            public void onLpClosed() {
                WSLog.i(TAG, "onLpClosed>>跳转至您的应用主界面");
            }

            @Override
            //当splash ad消失时callback
            public void onAdDismissed() {
                WSLog.i(TAG, "onAdDismissed>>跳转至您的应用主界面");
                splashAdListener.onSplashDismissed();
            }

            @Override
            //SplashAd广告位请求失败的callback
            public void onAdFailed(String arg0) {
                WSLog.i(TAG, "onAdFailed>>>" + arg0);
                splashAdListener.onError(-1, arg0);
            }

            @Override
            //SplashAd广告位请求成功并且显示ad时的callback
            public void onAdPresent() {
                WSLog.i(TAG, "onAdPresent");
                splashAdListener.onSplashShow();
            }

            @Override
            //SplashAd广告位被点击时的callback
            public void onAdClick() {
                WSLog.i(TAG, "onAdClick");
                splashAdListener.onSplashClicked();
            }
        };
        // The splash ad starts from its constructor and is not kept, and splashPosId is inherited;
        // the method returns true even if the request later fails, because failures reach the
        // listener instead.
        new SplashAd(activity, container, listener, splashPosId, false);
        return true;
    }

    @Override
    public void showBanner(Activity activity, ViewGroup container, int width, int height, ElreVanAdListener.BannerAdListener listener) {
        super.showBanner(activity, container, width, height, listener);
        // The view is sized by the container; width and height go only to the base call, and the
        // listener only logs.
        AdView adView = new AdView(activity, "YOUR_BANNER_AD_ID");
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                WSLog.i(TAG, "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                WSLog.i(TAG, "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                WSLog.i(TAG, "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                WSLog.i("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                WSLog.i(TAG, "onAdClose");
            }
        });
        // The view is added right away, before the ad is ready.
        container.addView(adView);
    }


}
