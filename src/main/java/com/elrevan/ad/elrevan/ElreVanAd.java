/*
 * Bridges BaseAd's reward-video, splash and lifecycle hooks to the ElreVanBaseAd singleton. Load
 * results only set the inherited rewardVideoAdIsLoad and rewardVideoAdIsLoadIng flags. Show events
 * are mapped to ResultCode values and sent to the inherited showRewardVideoCallBack through the
 * inherited callBack helper. Each override calls the superclass first, so BaseAd's own handling
 * runs before the SDK is reached.
 */
package com.elrevan.ad.elrevan;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.og.wsadsdk.ElreVanBaseAd;
import com.og.wsadsdk.splashscreen.SplashListener;
import com.og.wsadsdk.video.VideoAdListener;
import com.og.wsadsdk.video.VideoAdLoadListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

/**
 * Adapter for the com.og.wsadsdk ads; load and show are delegated to the ElreVanBaseAd singleton.
 */
public class ElreVanAd extends BaseAd {
   public static  final  String TAG="elrevanAD_ElreVanAd";




    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application,adConfig);
        // Runs after super.init, so 5 replaces whatever value the superclass left in the inherited
        // advertisers field.
        advertisers= 5;

    }


    @Override
    public void loadRewardVideoAd(final Activity activity, final RewardVideoBean rewardVideoBean, final ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, callBack);
        // The app id and code id come from the bean, and the outcome is recorded only in the two
        // flags. Neither listener method calls the callBack parameter.
        ElreVanBaseAd.getInstance().loadRewardVideoAd(activity, rewardVideoBean.getAppId(), rewardVideoBean.getCodeId(), new VideoAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                WSLog.i(TAG,"onAdLoadSuccess");
                // Both flags change together, so the pair never reads as loaded and still loading
                // at once.
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
            }
            @Override
            public void onAdLoadFailed(int errCode, String errMsg) {
                WSLog.i(TAG,"onAdLoadFailed>>errCode" + errCode+">>>errMsg"+errMsg);
                // On failure both flags are cleared, which leaves the adapter neither loaded nor
                // loading.
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;

            }
        });

    }

    @Override
    public void showRewardVideo(final Activity activity, final ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        WSLog.i(TAG,"showRewardVideo");
        // Show, click, close and completion go to the showRewardVideoCallBack field. Only
        // onErrorAd uses this method's callBack parameter.
        ElreVanBaseAd.getInstance().showRewardVideo(activity, new VideoAdListener() {
            @Override
            public void onCompletedAd() {
                WSLog.i(TAG,"onCompletedAd");
                // The SDK's completion is reported as AdEncouragPlayCompletion, its show as
                // AdEncouragShow, its click as AdEncouragClick and its close as AdEncouragClose.
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragPlayCompletion);
            }

            @Override
            public void onShowAd() {
                WSLog.i(TAG,"onShowAd");
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragShow);

            }

            @Override
            public void onClickAd() {
                WSLog.i(TAG,"onClickAd");
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragClick);

            }

            @Override
            public void onCloseAd() {
                WSLog.i(TAG,"onCloseAd");
                callBack(showRewardVideoCallBack,ResultCode.AdEncouragClose);

            }

            @Override
            public void onErrorAd(int errCode, String errMsg) {
                WSLog.i(TAG,errMsg);
                // Reports ERROR with the SDK's message, directly to the callback
                // passed to this method.
                ElreVanResult elreVanResult=new ElreVanResult();
                elreVanResult.code=ResultCode.ERROR.getCode();
                elreVanResult.msg=errMsg;
                callBack.onFinshed(elreVanResult);

            }
        });

    }

    @Override
    public boolean showSplash(Activity activity, ViewGroup viewGroup, final ElreVanAdListener.SplashAdDialogListener listener) {
        super.showSplash(activity, viewGroup, listener);
       // The app id is read from the inherited rewardVideoBean and the position from splashPosId.
       // rewardVideoBean must be non-null here, or getAppId throws NullPointerException before the
       // SDK is called.
       ElreVanBaseAd.getInstance().showSplash(activity, rewardVideoBean.getAppId(), splashPosId, new SplashListener() {
           // Each SplashListener event is forwarded unchanged to the caller's listener, with error
           // code and message passed as given.
           @Override
           public void onSplashShow() {
               listener.onSplashShow();
           }

           @Override
           public void onSplashDismissed() {
               listener.onSplashDismissed();
           }

           @Override
           public void onSplashClicked() {
               listener.onSplashClicked();
           }

           @Override
           public void onError(int errCode, String errMsg) {
               listener.onError(errCode,errMsg);
           }
       });
        // Returns false whatever the splash does; the outcome reaches the caller only through the
        // listener.
        return false;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Resume and stop are passed to the singleton after the superclass has handled them.
        ElreVanBaseAd.getInstance().onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        ElreVanBaseAd.getInstance().onStop(activity);
    }
}
