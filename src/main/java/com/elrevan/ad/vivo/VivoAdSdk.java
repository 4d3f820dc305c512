/*
 * Rewarded video through a single VivoVideoAd. The first load builds the ad with one listener, and
 * every load calls loadAd. The listener stores the loaded VideoAdResponse, which showRewardVideo
 * then plays, and it reports playback through showRewardVideoCallBack, which showRewardVideo sets
 * first. Either close event starts another loadAd so a fresh ad follows. The ActivityBridge taken
 * at show time receives resume, pause and back-press events from the host activity.
 */
package com.elrevan.ad.vivo;

import android.app.Activity;
import android.app.Application;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

public class VivoAdSdk extends BaseAd {
    /**
     * Built on the first load only. Its activity, code id and listener stay fixed, so later loads
     * with a different code id still reload this same ad.
     */
    VivoVideoAd mVivoVideoAd;
    VideoAdParams.Builder mBuilder;
    ActivityBridge mActivityBridge;
    /**
     * Becomes non-null once any load succeeds. showRewardVideo checks only this field to decide
     * whether it can play.
     */
    VideoAdResponse mVideoAdResponse;
    /**
     * Hides the inherited field of the same name. All code in this class, including the listener,
     * reads and writes this copy.
     */
    protected ElreVanCallBack showRewardVideoCallBack;



    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application,adConfig);
        WSLog.i("elrevanAD","init>>>>"+adConfig.getAppId());
        // The SDK is initialised with the app id before any VivoVideoAd is built in
        // loadRewardVideoAd.
        VivoAdManager.getInstance().init(application, adConfig.getAppId());
        VOpenLog.setEnableLog(true);

    }

    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean rewardVideoBean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, callBack);
        // Only the first call builds the ad and its listener. Every call, first or later, reaches
        // the loadAd below.
        if(mVivoVideoAd == null) {
            WSLog.i("elrevanAD", "loadRewardVideoAd>>>>" + rewardVideoBean.getCodeId());
            mBuilder = new VideoAdParams.Builder(rewardVideoBean.getCodeId());
            mVivoVideoAd = new VivoVideoAd(activity, mBuilder.build(), new VideoAdListener() {
                @Override
                public void onAdLoad(VideoAdResponse videoAdResponse) {
                    mVideoAdResponse = videoAdResponse;
                    WSLog.i("elrevanAD", "onAdLoad");
                    rewardVideoAdIsLoad = true;
                    rewardVideoAdIsLoadIng = false;
                }
                @Override
                public void onAdFailed(String reason) {
                    WSLog.i("elrevanAD", "onAdFailed>>" +reason);
                    rewardVideoAdIsLoad = false;
                    rewardVideoAdIsLoadIng = false;
                }
                @Override
                public void onVideoStart() {
                    WSLog.i("elrevanAD", "onVideoStart");
                    // Playback events go to the callback stored by the latest showRewardVideo
                    // call.
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                }
                @Override
                public void onVideoCompletion(){
                    WSLog.i("elrevanAD", "onVideoCompletion");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                }
                @Override
                public void onVideoClose(int position) {
                    WSLog.i("elrevanAD", "onVideoClose");
                    // A close before completion reports AdEncouragNoPlayClose, then reloads at
                    // once so the next show has an ad.
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragNoPlayClose);
                    mVivoVideoAd.loadAd();
                }
                @Override
                public void onVideoCloseAfterComplete() {
                    WSLog.i("elrevanAD", "onVideoCloseAfterComplete");
                    // A close after completion reports AdEncouragClose and reloads in the same
                    // way.
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                    mVivoVideoAd.loadAd();
                }
                @Override
                public void onVideoError(String reason) {
                    WSLog.i("elrevanAD", "onVideoError>>>>" + reason);
                    // A playback error reports ERROR but leaves the load flags as they were.
                    callBack(showRewardVideoCallBack, ResultCode.ERROR);
                }
                @Override
                public void onFrequency() {
                    WSLog.i("elrevanAD", "onFrequency");
                }
                @Override
                public void onNetError(String reason) {
                    WSLog.i("elrevanAD", "onNetError>>>>" + reason);
                    // A network error is treated like a load failure: both flags are cleared.
                    rewardVideoAdIsLoad = false;
                    rewardVideoAdIsLoadIng = false;
                }
                @Override
                public void onRequestLimit() {
                    WSLog.i("elrevanAD", "onRequestLimit");
                }
            });

        }
        mVivoVideoAd.loadAd();
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        // Stored before playing, so the listener's playback events reach this caller.
        showRewardVideoCallBack = callBack;
        if(mVideoAdResponse != null) {
            // The bridge is first taken here, so the lifecycle forwarding below does nothing until
            // the first successful show.
            mActivityBridge = mVivoVideoAd.getActivityBridge();
            mVideoAdResponse.playVideoAD(activity);
        }else {
            // With no loaded response, ERROR is reported at once and nothing is played.
            callBack(showRewardVideoCallBack,ResultCode.ERROR);
        }
    }
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if(mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if(mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }
    @Override
    public void onBackPressed(Activity activity) {
        // When the bridge consumes the back press, the superclass handler is skipped.
        if(mActivityBridge != null) {
            if (mActivityBridge.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed(activity);
    }



}
