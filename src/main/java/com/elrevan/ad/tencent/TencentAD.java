/*
 * Connects the com.qq.e ad SDK to the BaseAd contract for rewarded video, splash, banner and
 * interstitial ads. On API 23 and above, rewarded video and splash loads first pass through
 * checkAndRequestPermission. If the phone-state and storage permissions are already held, the load
 * continues at once. Otherwise it requests them under a private code, and
 * onRequestPermissionsResult maps that code back to the same load. Each rewarded video is loaded
 * ahead of time and reloaded once shown, and each SDK listener logs its events and forwards most
 * of them to the caller's callback or listener.
 */
package com.elrevan.ad.tencent;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.List;

public class TencentAD extends BaseAd {
    public static final String TAG = "elrevanAD_TencentAD";
    String Appid;
    String appName;
    RewardVideoAD rewardVideoAD;
    /**
     * Set only when showRewardVideo finds the cached ad expired and starts a reload; onVideoCached
     * then shows that reload once and clears the flag.
     */
    boolean timeOut = false;
    boolean isLoadInit = false;
    /**
     * The interstitial currently alive: each showInterstitial replaces it and onDestroy destroys
     * it.
     */
    UnifiedInterstitialAD iad;
    Activity myActivity;
    ElreVanCallBack intCallBack;


    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        advertisers = 2;
        //appId
        Appid = adConfig.getAppId();
        //应用名称
        appName = adConfig.getAppName();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }


    @Override
    public void loadRewardVideoAd(final Activity activity, final RewardVideoBean rewardVideoBean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, callBack);
        myActivity = activity;
        // checkSelfPermission and runtime grants exist only from API 23; on older systems
        // install-time grants suffice, so the ad loads directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity, 1);
        } else {
            loadAd(activity);
        }
    }

    /**
     * Builds a new RewardVideoAD for the current code id, replacing any earlier instance, and
     * starts loading it. Its listener drives the shared load flags and reports show, click,
     * completion and close through showRewardVideoCallBack.
     */
    private void loadAd(Activity activity) {
        WSLog.i(TAG, "loadAd");
        WSLog.i(TAG, "Appid:" + Appid + ">>codeId:" + rewardVideoBean.getCodeId());
        rewardVideoAD = new RewardVideoAD(activity, Appid, rewardVideoBean.getCodeId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                WSLog.i(TAG, "onADLoad");
                // The inherited flags now say an ad is ready and no load is pending.
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;

            }

            @Override
            public void onVideoCached() {
                WSLog.i(TAG, "onVideoCached");
                // Only an expired show sets timeOut, so the routine preload that onADShow starts
                // caches silently instead of appearing on screen.
                if (timeOut) {
                    timeOut = false;
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {
                WSLog.i(TAG, "onADShow");
                // Preloads the next ad as soon as this one appears, so the next showRewardVideo
                // usually finds one that has not expired.
                rewardVideoAD.loadAD();
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);

            }

            @Override
            public void onADExpose() {
                WSLog.i(TAG, "onADExpose");

            }

            @Override
            public void onReward() {
                WSLog.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
                WSLog.i(TAG, "onADClick");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
            }

            @Override
            public void onVideoComplete() {
                WSLog.i(TAG, "onVideoComplete");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
            }

            @Override
            public void onADClose() {
                WSLog.i(TAG, "onADClose");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }

            @Override
            public void onError(AdError adError) {
                WSLog.i(TAG, "onError" + adError.getErrorMsg());
                // On failure both flags are cleared, so callers see neither a ready ad nor a load
                // in progress.
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
            }
        });
        rewardVideoAD.loadAD();



    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        // Stored before showing so that every listener event from this show reaches the current
        // caller.
        showRewardVideoCallBack = callBack;
        // Needs an earlier load, because only loadAd creates rewardVideoAD. Compares the boot
        // clock with the ad's expiry: with an expiry of 500000 and elapsedRealtime at 600000, the
        // ad is stale, so it reloads with timeOut set and onVideoCached shows the result.
        if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp()) {
            rewardVideoAD.showAD();
        } else {
            timeOut = true;
            rewardVideoAD.loadAD();
        }
    }

    /**
     * Gathers the permissions found missing; its contents become the array handed to the system
     * request.
     */
    List<String> lackedPermission = new ArrayList<String>();

    //检查并申请广告所需权限（1：激励视频，2：闪屏）
    private void checkAndRequestPermission(Activity act, int requestCode) {
        //准备好需要申请的权限
        WSLog.i(TAG, "activity>>>" + act);
        Activity activity = act;
        // A null activity falls back to the SDK-wide activity so the permission checks still have
        // a context.
        if (activity == null) {
            activity = ElrevanSDK.mActivity;
        }
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        //用户已经同意该权限
        if (lackedPermission.size() == 0) {
            // Nothing is missing, so the requested ad path runs right away without a system
            // dialog.
            switch (requestCode) {
                case 1://激励视频
                    loadAd(activity);
                    break;
                case 2://闪屏
                    doSplash(splashActivity, splashView, splashAdListener);
                    break;
            }
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The private codes 1009911 and 1009912 tag the request so that
            // onRequestPermissionsResult can tell which ad to resume. Its switch ignores any other
            // code.
            switch (requestCode) {
                case 1://激励视频
                    ActivityCompat.requestPermissions(activity, requestPermissions, 1009911);
                    break;
                case 2://闪屏
                    ActivityCompat.requestPermissions(activity, requestPermissions, 1009912);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Resumes the matching load only when every result is granted. An empty grantResults array
        // counts as all granted, so it also resumes.
        if (isAdPermission(requestCode) && hasAllPermissionsGranted(grantResults)) {
            switch (requestCode) {
                case 1009911://激励视频
                    loadAd(activity);
                    break;
                case 1009912://闪屏
                    doSplash(splashActivity, splashView, splashAdListener);
                    break;
            }
        } else if (isAdPermission(requestCode)) {
            Toast.makeText(activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED and true otherwise, including for an empty
     * array.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showBanner(Activity activity, ViewGroup bannerViewGroup, int width, int height, ElreVanAdListener.BannerAdListener callBack) {
        super.showBanner(activity, bannerViewGroup, width, height, callBack);
        // Creates a new banner on every call, adds it to bannerViewGroup and then loads it. Its
        // listener only logs, so the callback passed to showBanner hears no banner events here.
        UnifiedBannerView banner = new UnifiedBannerView(activity, "YOUR_APP_ID", "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                WSLog.i(TAG, "onNoAD>>>" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                WSLog.i(TAG, "onADReceive");
            }

            @Override
            public void onADExposure() {
                WSLog.i(TAG, "onADExposure");

            }

            @Override
            public void onADClosed() {
                WSLog.i(TAG, "onADClosed");
            }

            @Override
            public void onADClicked() {
                WSLog.i(TAG, "onADClicked");

            }

            @Override
            public void onADLeftApplication() {
                WSLog.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                WSLog.i(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                WSLog.i(TAG, "onADCloseOverlay");
            }
        });
        bannerViewGroup.addView(banner, getUnifiedBannerLayoutParams(width, height, activity));
        banner.loadAD();
    }

    /**
     * Sizes the banner to exactly the width and height the caller passed, in the units
     * ViewGroup.LayoutParams expects.
     */
    private ViewGroup.LayoutParams getUnifiedBannerLayoutParams(int bannerWidth, int bannerHeight, Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new ViewGroup.LayoutParams(bannerWidth, bannerHeight);
    }

    @Override
    public boolean showSplash(Activity activity, ViewGroup splashView, ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        super.showSplash(activity, splashView, splashAdListener);
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity, 2);
        } else {
            doSplash(activity, splashView, splashAdListener);
        }
        // Returns true whether the splash runs now or waits for a permission prompt; a failure
        // shows up only later through splashAdListener.onError.
        return true;
    }

    private void doSplash(Activity activity, ViewGroup splashView, final ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        WSLog.i(TAG, "doSplash");
        // Fetches the ad and shows it straight into splashView, with AD_TIME_OUT as the timeout
        // argument. Listener events map onto the splash listener: dismiss, show and click pass
        // through, while ticks and exposure are only logged.
        new SplashAD(activity, null, Appid, splashPosId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                WSLog.i(TAG, "onADDismissed>>>广告关闭时调用");
                splashAdListener.onSplashDismissed();

            }

            @Override
            public void onNoAD(AdError adError) {
                WSLog.i(TAG, "onNoAD>>>广告加载失败>>>" + adError.getErrorCode() + ">>>" + adError.getErrorMsg());
                // The caller receives -1 with the SDK message; the SDK's own error code appears
                // only in the log.
                splashAdListener.onError(-1, adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                WSLog.i(TAG, "onADPresent>>>广告成功展示时调用");
                splashAdListener.onSplashShow();
            }

            @Override
            public void onADClicked() {
                WSLog.i(TAG, "onADClicked>>>广告被点击");
                splashAdListener.onSplashClicked();
            }

            @Override
            public void onADTick(long remain) {
                WSLog.i(TAG, "onADTick>>>倒计时回调" + remain);
            }

            @Override
            public void onADExposure() {
                WSLog.i(TAG, "onADExposure>>>广告曝光");
            }

        }, AD_TIME_OUT).fetchAndShowIn(splashView);
    }

    @Override
    public void showInterstitial(final Activity activity, final ElreVanAdListener.InterstitialListener interstitialListener) {
        super.showInterstitial(activity, interstitialListener);
        // Closes and destroys any previous interstitial first so that only one lives at a time,
        // which means the null check below always passes.
        if (null != iad) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (null == iad) {
            // 1.初始化插屏广告
            iad = new UnifiedInterstitialAD(activity, "YOUR_APP_ID", "YOUR_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
                // Shows the ad as soon as it loads, so one showInterstitial call both loads and
                // displays.
                @Override
                public void onADReceive() {
                    WSLog.i(TAG, "onADReceive>>加载成功");
                    // 2. 展示广告
                    iad.show();
                }

                @Override
                public void onNoAD(AdError adError) {
                    WSLog.i(TAG, "onNoAD>>code>>" + adError.getErrorCode() + "msg>>" + adError.getErrorMsg());
                    // Load failures reach the caller as -1 with the SDK message; the SDK code is
                    // only logged.
                    interstitialListener.onError(-1, adError.getErrorMsg());
                }

                @Override
                public void onADOpened() {
                    WSLog.i(TAG, "onADOpened>>展开");
                }

                @Override
                public void onADExposure() {
                    WSLog.i(TAG, "onADExposure>>曝光");
                    // The caller's show event fires on exposure, not on onADOpened, which is only
                    // logged.
                    interstitialListener.onInterstitiaShow();
                }

                @Override
                public void onADClicked() {
                    WSLog.i(TAG, "onADClicked>>点击");
                    interstitialListener.onInterstitiaClicked();

                }

                @Override
                public void onADLeftApplication() {
                    WSLog.i(TAG, "onADLeftApplication>>>点击离开应用时");

                }

                @Override
                public void onADClosed() {
                    WSLog.i(TAG, "onADClosed");
                    // Only exposure, click and close are forwarded; opened and left-application
                    // events are logged.
                    interstitialListener.onInterstitiaClosed();

                }
            });

            // 3.加载广告
            iad.loadAD();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Destroys the last interstitial if one was ever created.
        if (null != iad) {
            iad.destroy();
        }
    }


}
