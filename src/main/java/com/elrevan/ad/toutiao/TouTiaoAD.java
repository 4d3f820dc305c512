/*
 * Wraps the TTAdSdk ad library behind the BaseAd contract, serving reward videos, splash, banner
 * and interstitial ads. init configures the SDK from AdConfig. Later calls build an AdSlot and
 * request an ad through the shared TTAdNative, then pass SDK callbacks on to the caller's listener
 * or, for reward videos, to ResultCode values through callBack. loadRewardVideoAd, showSplash and
 * showBanner first run initAdManager, which creates that TTAdNative. A reward video is loaded
 * ahead of time into a static field that showRewardVideo consumes, and each showing starts loading
 * the next one with the same slot.
 */
package com.elrevan.ad.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.ad.AdSdk;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

import java.util.List;

/**
 * One instance keeps per-instance listener state, while the reward ad and the TTAdNative it loads
 * through are static and so are shared by every instance.
 */
public class TouTiaoAD extends BaseAd {

    public static final String TAG = "elrevanAD_TouTiaoAD";
    /**
     * Assigned only inside initAdManager and read by every load call, so no request can be made
     * before some initAdManager call has set it.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Holds the latest banner or interstitial express ad; both paths write it, and onDestroy
     * destroys whichever one is current.
     */
    TTNativeExpressAd mTTAd;
    /**
     * Besides holding the manager, its null state is the guard that makes initAdManager run its
     * setup only once per instance.
     */
    TTAdManager ttAdManager;
    /**
     * Set when a reward ad finishes loading and cleared by showRewardVideo right after showing, so
     * a loaded ad is shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Copies of the arguments given to the latest loadAd call.
     */
    String userId,rewardName;
    Activity activity;
    int rewardAmount;
    @Override
    public void init(Application context, AdConfig config) {
        super.init(context, config);
        advertisers = 5;
        // 初始化
        TTAdSdk.init(context,buildConfig(context,config.getAppId(),config.getAppName()));
    }

    /**
     * Only the app id and app name vary between calls; every other option passed to the SDK is
     * fixed here.
     */
    private static TTAdConfig buildConfig(Context context,String elrevanAdAppId,String elrevanAdAppName){
        return new TTAdConfig.Builder()
                .appId(elrevanAdAppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(elrevanAdAppName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(new int[]{4, 3}) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }
    /**
     * Adds no behaviour of its own and only passes the activity to BaseAd.
     */
    public void onCreate(Activity mActivity) {
        super.onCreate(mActivity);
    }
    @Override
    public void loadRewardVideoAd(Activity context, RewardVideoBean bean, ElreVanCallBack loadRewardVideoCallBack) {
        super.loadRewardVideoAd(context, bean, loadRewardVideoCallBack);

        WSLog.i(TAG,"TouTiaoAD>>>loadRewardVideoAd");
        // 初始化穿山甲广告
        initAdManager(context);
        // The global init flag is mapped to an SDK orientation code: isOrientation() true gives 1
        // and false gives 2, and that number goes unchanged into AdSlot.setOrientation.
        int orientation;
        if (ElrevanSDK.getInitBean().isOrientation()){
            orientation = 1;
        }else {
            orientation = 2;
        }
        loadAd(context,bean.getCodeId(),AdSdk.wsUserId,"\u94bb\u77f3",1,orientation);
    }

    /**
     * The permission request and the creation of TTAdNative happen together on the first call for
     * an instance; because mTTAdNative is static, a second instance's first call replaces the
     * shared one.
     */
    private void initAdManager(Activity context) {
        // 初始化穿山甲广告
        if (ttAdManager == null) {
            ttAdManager = TTAdSdk.getAdManager();
            ttAdManager.requestPermissionIfNecessary(context);

            mTTAdNative = ttAdManager.createAdNative(context);
        }
    }
    /**
     * Saves the reward parameters and the activity on the instance, then builds the reward AdSlot
     * with a fixed 1080x1920 image size and fixed media extra.
     */
    public void loadAd(Activity context,String codeId, String userId, String rewardName, int rewardAmount,int orientation) {
        this.userId = userId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.activity = context;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //穿山甲后台获取的激励视频广告代码位
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)//奖励的数量
                .setUserID(userId)//用户id
                .setMediaExtra("media_extra") //用户透传的信息
                .setOrientation(orientation)
                .build();
        // Goes through the two-argument overload so that the preload after each showing can reuse
        // the same slot without rebuilding it.
        loadRewardVideoAd(context,adSlot);
    }

    /**
     * Requests a reward video for a ready-made slot; mTTAdNative must already exist. The inherited
     * flags rewardVideoAdIsLoad and rewardVideoAdIsLoadIng track the outcome: loading or caching
     * marks it ready, and an error clears both.
     */
    public void loadRewardVideoAd(Activity context,AdSlot adSlot) {
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                WSLog.i(TAG,"onError  code="+code+" message="+message);
                // Both flags are cleared on failure, so the ad reads as neither ready nor in
                // flight and a new load can be started.
                rewardVideoAdIsLoad =false;
                rewardVideoAdIsLoadIng =false;
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                WSLog.i(TAG,"onRewardVideoCached");
                rewardVideoAdIsLoad =true;
                rewardVideoAdIsLoadIng =false;
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                WSLog.i(TAG,"onRewardVideoAdLoad");
                // Keeping the ad in the static field is what makes it available to
                // showRewardVideo; a load that finishes before the last ad was shown replaces that
                // ad.
                mttRewardVideoAd = ad;
                rewardVideoAdIsLoad =true;
                rewardVideoAdIsLoadIng =false;
                // Each event reads showRewardVideoCallBack at the time it fires, so it reaches
                // whatever callback showRewardVideo stored most recently.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        WSLog.i(TAG,"onAdShow");
                        callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                        // 展示后预加载下一条
                        loadRewardVideoAd(context,adSlot);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        WSLog.i(TAG,"onAdVideoBarClick");
                        callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
                    }

                    @Override
                    public void onAdClose() {
                        callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                        WSLog.i(TAG,"onAdClose");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Only logged; completion is reported to the caller from onRewardVerify.
                        WSLog.i(TAG,"onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        WSLog.i(TAG,"onVideoError");
                        callBack(showRewardVideoCallBack, ResultCode.ERROR);
                        // Reports ERROR and clears the in-flight flag while leaving
                        // rewardVideoAdIsLoad as it was.
                        rewardVideoAdIsLoadIng =false;
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        WSLog.i(TAG,"onRewardVerify  rewardVerify="+rewardVerify+" rewardAmount="+rewardAmount+"  rewardName="+rewardName);
                        // Completion is reported only for a valid reward, and the callback does
                        // not carry the amount or name.
                        if (rewardVerify) {
                            callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip only logs and has no ResultCode, so the caller sees it only
                        // through the close event that follows.
                        WSLog.i(TAG,"onSkippedVideo");
                    }
                });
                // Every download callback is empty; the listener is attached and reports nothing.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
            }
        });
    }
    @Override
    public void showRewardVideo(Activity context, ElreVanCallBack showRewardVideoCallBack) {
        super.showRewardVideo(context, showRewardVideoCallBack);
        this.showRewardVideoCallBack = showRewardVideoCallBack;
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(context);
            mttRewardVideoAd = null;
        }else {
            WSLog.i(TAG,"\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a");
        }
    }
    @Override
    public boolean showSplash(Activity context, ViewGroup mView, ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        super.showSplash(context,mView,splashAdListener);

        if(isInit){
            // 初始化穿山甲广告
            initAdManager(context);
            // 初始化穿山甲广告的参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(splashPosId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // 加载穿山甲广告
            if (null != mTTAdNative) {
                // AD_TIME_OUT comes from BaseAd and limits how long the SDK waits before it calls
                // onTimeout.
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

                    @MainThread
                    @Override
                    public void onError(int errCode, String message) {
                        WSLog.i(TAG, message);
                        if (null != splashAdListener)
                            splashAdListener.onError(errCode, message);
                    }

                    @MainThread
                    @Override
                    public void onTimeout() {
                        WSLog.i(TAG, "\u5f00\u5c4f\u5e7f\u544a\u52a0\u8f7d\u8d85\u65f6");
                        // A timeout has no SDK error code, so it is reported as -1 with a fixed
                        // message.
                        if (null != splashAdListener)
                            splashAdListener.onError(-1, "\u5e7f\u544a\u52a0\u8f7d\u8d85\u65f6");
                    }

                    // 请求广告成功后调用
                    @MainThread
                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        WSLog.i(TAG, "\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f");
                        // A successful callback with no ad returns without telling the listener
                        // anything.
                        if (ad == null) {
                            return;
                        }
                        // 获取SplashView
                        View splashView = ad.getSplashView();
                        // 把SplashView添加到ViewGroup中
                        mView.removeAllViews();
                        mView.addView(splashView);
                        // 设置广告交互监听类
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                WSLog.i(TAG, "onSplashAdLoad>>onAdClicked");
                                if (null != splashAdListener) splashAdListener.onSplashClicked();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                WSLog.i(TAG, "onSplashAdLoad>>onAdShow");
                                if (null != splashAdListener) {
                                    splashAdListener.onSplashShow();
                                }
                            }

                            // Skipping and running out of time both map to onSplashDismissed, so
                            // the listener cannot tell the two apart.
                            @Override
                            public void onAdSkip() {
                                WSLog.i(TAG, "onSplashAdLoad>>onAdSkip");
                                if (null != splashAdListener) splashAdListener.onSplashDismissed();
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (null != splashAdListener) splashAdListener.onSplashDismissed();
                                WSLog.i(TAG, "onAdTimeOver>>\u5e7f\u544a\u64ad\u653e\u65f6\u95f4\u7ed3\u675f");
                            }
                        });
                    }
                }, AD_TIME_OUT);
            }else {
                // Reached when mTTAdNative is still null after initAdManager; it tries
                // initialisation again and reports error -1 for this request.
                initAdManager(context);
                splashAdListener.onError(-1,"\u8fd8\u672a\u521d\u59cb\u5316");
            }
        }else {
            splashAdListener.onError(-1,"\u8fd8\u672a\u521d\u59cb\u5316");
        }
        // Always true, so the result says nothing about whether a splash was shown.
        return true;
    }

    @Override
    public void showBanner(Activity context, final ViewGroup mView, int ws_banner_width, int ws_banner_height, final ElreVanAdListener.BannerAdListener bannerAdListener) {
        super.showBanner(context, mView, ws_banner_width, ws_banner_height, bannerAdListener);
        if(isInit){
            // 初始化穿山甲广告
            initAdManager(context);
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("942653722") //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(3) //请求广告数量为1到3条
                    .setExpressViewAcceptedSize(ws_banner_width, ws_banner_height) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();

            //请求Banner模板广告，加载到广告后渲染
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener(){
                @Override
                public void onError(int code, String message) {
                    WSLog.i(TAG, "onError>>>code\uff1a"+code+">>>message:"+message);
                    bannerAdListener.onError(-1,message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    WSLog.i(TAG, "onNativeExpressAdLoad");
                    if (ads == null || ads.size() == 0){
                        return;
                    }

                    // Up to three ads are requested but only the first is used; 30*1000 = 30000,
                    // the slide interval in milliseconds.
                    mTTAd = ads.get(0);
                    mTTAd.setSlideIntervalTime(30*1000);
                    // The listener is bound before render() so the render result is not missed.
                    bindAdListener(context,mTTAd,mView,bannerAdListener);
                    mTTAd.render();
                }
            });
        }
    }

    // 绑定广告事件
    private void bindAdListener(Activity context,TTNativeExpressAd ad, final ViewGroup mView, final ElreVanAdListener.BannerAdListener bannerAdListener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                WSLog.i(TAG, "\u5e7f\u544a\u88ab\u70b9\u51fb");
                bannerAdListener.onBannerClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                WSLog.i(TAG, "\u5e7f\u544a\u5c55\u793a");
                bannerAdListener.onBannerShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                WSLog.i(TAG, "render fail:");
                bannerAdListener.onError(-1,msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                WSLog.i(TAG, "render suc:");
                mView.removeAllViews();
                mView.addView(view);
            }
        });

        //dislike设置，开发者可自定义样式
        bindDislike(context,ad, false);
        // 4 为下载类广告
        if (ad.getInteractionType() != 4) {
            // Any other interaction type returns here without a download listener.
            return;
        }

        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                WSLog.i(TAG, "\u70b9\u51fb\u5f00\u59cb\u4e0b\u8f7d");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u6682\u505c");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u7ee7\u7eed");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                WSLog.i(TAG, "\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u56fe\u7247\u6253\u5f00");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u70b9\u51fb\u5b89\u88c5");
            }
        });
    }
    /**
     * With customStyle true it reads the filter words and returns without registering anything;
     * with false it sets the default dislike callback, which only logs the user's choice or
     * cancel.
     */
    private void bindDislike(Activity context,TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
        } else {
            //使用默认样式
            ad.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    WSLog.i(TAG, "\u70b9\u51fb " + value);
                }

                @Override
                public void onCancel() {
                    WSLog.i(TAG, "\u70b9\u51fb\u53d6\u6d88 ");
                }
            });

        }
    }

    @Override
    public void showInterstitial(final Activity activity, final ElreVanAdListener.InterstitialListener interstitialListener) {
        super.showInterstitial(activity, interstitialListener);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("943998361") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(640, 320) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        //请求插屏模板广告，加载到广告后渲染
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is logged and passed on to the interstitial listener.
                WSLog.i(TAG, "code:"+code+">>>message:"+message);
                interstitialListener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Replaces the ad shared with the banner path, so onDestroy will destroy this
                // interstitial.
                mTTAd = ads.get(0);
                bindAdListener(activity,mTTAd, interstitialListener);
                mTTAd.render();//调用render开始渲染广告
            }
        });
    }

    /**
     * Binds an interstitial: the ad is shown as soon as it renders, so load, render and show
     * follow each other with no further call from the caller.
     */
    void bindAdListener(final Activity mActivity, TTNativeExpressAd mTTAd, final ElreVanAdListener.InterstitialListener interstitialListener) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                WSLog.i(TAG, "\u5e7f\u544a\u5173\u95ed");
                interstitialListener.onInterstitiaClosed();
            }

            @Override
            public void onAdClicked(View view, int type) {
                WSLog.i(TAG, "\u5e7f\u544a\u88ab\u70b9\u51fb");
                interstitialListener.onInterstitiaClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                WSLog.i(TAG, "\u5e7f\u544a\u5c55\u793a");
                interstitialListener.onInterstitiaShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                WSLog.i(TAG, msg+" code:"+code);
                // Render failures are passed on with code -1, while the SDK code appears only in
                // the log.
                interstitialListener.onError(-1, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                WSLog.i(TAG, "\u6e32\u67d3\u6210\u529f"+"render suc:"+System.currentTimeMillis());
                //返回view的宽高 单位 dp
                mTTAd.showInteractionExpressAd(mActivity);
            }
        });
        // 4 为下载类广告
        if (mTTAd.getInteractionType() != 4) {
            return;
        }
        // Only for interaction type 4; the callbacks only log, and onDownloadActive does nothing.
        mTTAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                WSLog.i(TAG, "\u70b9\u51fb\u5f00\u59cb\u4e0b\u8f7d");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u7ee7\u7eed");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                WSLog.i(TAG, "\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u56fe\u7247\u6253\u5f00");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                WSLog.i(TAG, "\u70b9\u51fb\u5b89\u88c5");
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroys only the current express ad held in mTTAd; the reward and splash ads are not
        // touched here.
        super.onDestroy(activity);

        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
