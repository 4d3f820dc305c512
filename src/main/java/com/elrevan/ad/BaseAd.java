/*
 * Base class for every ad-vendor adapter. It holds the config, load flags and callbacks that
 * subclasses use, gives empty or state-recording defaults for each ad format, and receives
 * activity lifecycle calls. init must run first because it fills adBean, advertisers,
 * rewardVideoBean and splashPosId. callBack both uploads mapped events through AdSdkNet.behavior
 * and forwards the result. onStop and onStart reopen a splash dialog after a long enough stay in
 * the background.
 */
package com.elrevan.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseAd {



    /**
     * These values match the AppCode types read in init: 1 for reward video and 2 for splash.
     */
    public static final int rewardVideoAdType = 1;//激励视频
    public static final int splashAdType = 2;

    public final static String TAG = "elrevanAD";

    public RewardVideoBean rewardVideoBean;
    public boolean isInit = true;


    protected boolean rewardVideoAdIsLoad = false;//是否已经加载好
    protected boolean rewardVideoAdIsLoadIng = false;//是否正在加载
    protected boolean isInitLoadRewardVideoAd = true;


    public int maxLoadRewardNumber = 3;//加载失败后，重新加载的次数
    protected Activity mActivity;//重新加载和展示广告的activity依赖


    public AdConfig adBean;//广告的配置信息
    public int advertisers;//广告商ID
    public String splashPosId;//开屏codeId


    public int AD_TIME_OUT = 3000;//开屏广告倒计时
    public static final int AD_REWARD_VIDEO_PERMISSION = 1009911;//激励视频广告权限申请
    public static final int AD_SPLASH_PERMISSION = 1009912;//开屏广告权限申请
    protected Activity splashActivity;
    protected ViewGroup splashView;
    protected ElreVanAdListener.SplashAdDialogListener splashAdListener;//开屏动告回调
    protected ElreVanCallBack showRewardVideoCallBack;//激励视频广告回调
    /**
     * Set in onStop and read in onStart. 0 means no background period is being timed.
     */
    private long outTime = 0;//记录时间





    /**
     * Copies the app id and name into a new RewardVideoBean, then walks the AppCode list. Type 1
     * sets the reward-video code id and type 2 sets splashPosId; a later entry of the same type
     * overwrites an earlier one, and other types are ignored. advertisers takes the service id,
     * the same number getBaseAd switches on.
     */
    public void init(Application application, AdConfig adBean) {

        this.adBean = adBean;
        isInit = true;
        advertisers = adBean.getServiceId();

        rewardVideoBean = new RewardVideoBean();
        rewardVideoBean.setAppId(adBean.getAppId());
        rewardVideoBean.setAppName(adBean.getAppName());
        for (AdConfig.AppCode config : adBean.getAppCode()) {
            if (config.getType() == 1) {
                rewardVideoBean.setCodeId(config.getCodeId());
            } else if (config.getType() == 2) {
                splashPosId = config.getCodeId();
            }
        }
        closeAndroidPDialog();
    }

    /**
     * @return true 才有进行下一步
     */
    public boolean isAdPermission(int requestCode) {
        // Lets a subclass tell its own two permission request codes apart from the host app's
        // codes.
        if (requestCode == AD_REWARD_VIDEO_PERMISSION || requestCode == AD_SPLASH_PERMISSION) {
            return true;
        }
        return false;
    }


    /**
     * For result codes 105, 102, 103, 104 and 106, uploads the matching behavior event, then
     * passes the code and message to callBack. The upload uses mActivity, which onCreate or
     * showRewardVideo sets.
     */
    public void callBack(ElreVanCallBack callBack, ResultCode resultCode) {
        if (resultCode != null) {
            //上传行为日志
            switch (resultCode.getCode()) {
                case 105://成功加载广告
                    AdSdkNet.behavior(mActivity, AdSdkNet.BEHAIOR_START, advertisers);
                    break;
                case 102://广告播放完成
                    AdSdkNet.behavior(mActivity, AdSdkNet.BEHAIOR_PLAY, advertisers);
                    break;
                case 103://点击广告
                    AdSdkNet.behavior(mActivity, AdSdkNet.BEHAIOR_CLICK, advertisers);
                    break;
                case 104://关闭广告
                case 106:
                    AdSdkNet.behavior(mActivity, AdSdkNet.BEHAIOR_CLOSS, advertisers);
                    break;

            }
        }
        // A null callBack skips only the delivery; the behavior upload above still happens.
        if (callBack != null) {
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.code = resultCode.getCode();
            elreVanResult.msg = resultCode.getMsg();
            callBack.onFinshed(elreVanResult);
        }
    }

    /**
     * Overrides that call super get rewardVideoAdIsLoadIng set to true.
     */
    public void loadRewardVideoAd(Activity activity, RewardVideoBean activitBean, final ElreVanCallBack callBack) {
        rewardVideoAdIsLoadIng = true;//正在加载
        WSLog.i(TAG, "loadRewardVideoAd");
    }


    /**
     * Stores the activity and callback for subclasses that show the ad and report its result
     * later.
     */
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        this.mActivity = activity;
        this.showRewardVideoCallBack = callBack;
    }


    public void showBanner(Activity activity, ViewGroup container, int width, int height, ElreVanAdListener.BannerAdListener bannerListener) {

    }

    /**
     * Returning true tells the caller to show the dialog. The first ElreVanSpashDialog constructor
     * shows only on true.
     */
    public boolean showSplash(Activity activity, ViewGroup container, ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        splashActivity = activity;
        splashView = container;
        this.splashAdListener = splashAdListener;
        return true;
    }


    public void showInterstitial(Activity activity, ElreVanAdListener.InterstitialListener interstitialListener) {


    }


    public void onBackPressed(Activity activity) {

    }


    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    /**
     * Example: splashOutTime 30000, stopped at time t and started at t+45000. Since 45000 > 30000,
     * a new splash dialog opens on this adapter and outTime resets to 0. A start at t+10000 does
     * nothing. A value of 0 in either field disables this.
     */
    public void onStart(Activity activity) {
        if (AdSdk.getInstance().splashOutTime != 0 && outTime != 0) {
            if (System.currentTimeMillis() - outTime > AdSdk.getInstance().splashOutTime) {
                outTime = 0;
                new ElreVanSpashDialog(activity, BaseAd.this);
            }
        }
    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {
        outTime = System.currentTimeMillis();
    }


    public void onDestroy(Activity activity) {

    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Uses reflection on framework classes and sets the current ActivityThread's
     * mHiddenApiWarningShown field to true. Any failure is ignored.
     */
    @SuppressLint("PrivateApi")
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }


}
