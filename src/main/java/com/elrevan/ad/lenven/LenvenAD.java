/*
 * Puts the shenqi SQ video SDK behind the BaseAd interface for reward videos, and initializes it
 * lazily. The first loadRewardVideoAd calls SQInit.Init with the bean's code id and marks init as
 * requested. On success, initVideo builds an SQVideo and starts a fetch. Later loads only ask the
 * existing SQVideo to fetch again. showRewardVideo stores the caller's callback, builds the
 * SQVideo if none exists, and plays the ad when it is ready; the listener reports results through
 * the shared showRewardVideoCallBack. onDestroy releases the SQVideo.
 */
package com.elrevan.ad.lenven;

import android.app.Activity;
import android.app.Application;

import com.shenqi.sdk.listener.IInitListener;
import com.shenqi.sdk.listener.VideoListener;
import com.shenqi.sqsdk.SQInit;
import com.shenqi.sqsdk.SQVideo;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.AdSdk;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

public class LenvenAD extends BaseAd {
    public static final String TAG = "elrevanAD_LenvenAD";
    /**
     * Set true as soon as Init is requested rather than when it succeeds; only a non-zero init
     * code sets it back to false.
     */
    boolean isInit=false;
    public LenvenAD(){

    }
    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        advertisers=1;
        //是否开启debug模式
        SQInit.setDebugModel(false);

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // sqVideo exists only once initVideo has run, so an activity destroyed before that has
        // nothing to release.
        if (sqVideo != null) {
            sqVideo.onDestory();
        }
    }
    SQVideo sqVideo;
    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean bean, ElreVanCallBack back) {
        super.loadRewardVideoAd(activity, bean, back);
        WSLog.i(TAG,"loadRewardVideoAd>>>1");
        if(!isInit) {
            WSLog.i(TAG,"loadRewardVideoAd>>>2");
            // A non-zero code leaves sqVideo null and clears isInit and the loading flag, so the
            // next load calls Init again.
            SQInit.Init(activity, rewardVideoBean.getCodeId(), new IInitListener() {
                @Override
                public void onInit(int code, String msg) {
                    if (code == 0) {
                        // 初始化成功
                        initVideo();
                    } else {
                        isInit = false;
                        rewardVideoAdIsLoadIng = false;
                    }
                    WSLog.i(TAG, "msg=" + msg);
                }
            });
            // Marks init as requested, so later loads take the fetch branch instead of calling
            // Init again.
            isInit=true;
        }else{
            // 获取广告
            sqVideo.fetcgedVideo();
        }
    }
    /**
     * Builds the SQVideo with AdSdk.mActivity, not the activity passed to the load, and uses the
     * code id from rewardVideoBean; a second call replaces the earlier instance.
     */
    private void initVideo(){
        try {
            WSLog.i(TAG,"loadRewardVideoAd>>>3");
            sqVideo = new SQVideo(AdSdk.mActivity, rewardVideoBean.getCodeId(), new VideoListener() {
                @Override
                public void onVideoAdReady() {
                    // 广告加载成功
                    rewardVideoAdIsLoad=true;
                    rewardVideoAdIsLoadIng=false;
                    WSLog.i(TAG,"onVideoAdReady");
                }

                @Override
                public void onVideoAdFailed(String msg) {
                    // 广告加载失败
                    rewardVideoAdIsLoad=false;
                    rewardVideoAdIsLoadIng=false;
                    WSLog.i(TAG,"onVideoAdFailed>>>>"+msg);
                }

                @Override
                public void onVideoAdPlayFailed(String msg) {
                    // 播放失败
                    WSLog.i(TAG,"onVideoAdPlayFailed>>>>"+msg);
                    // Playback failure is reported as ERROR, and no close event is sent from this
                    // method.
                    callBack(showRewardVideoCallBack, ResultCode.ERROR);
                }

                @Override
                public void onVideoAdPlayComplete() {
                    // 播放完成
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                    WSLog.i(TAG,"onVideoAdPlayComplete");
                    // Starts fetching the next ad right after completion, so a later show may find
                    // one ready.
                    sqVideo.fetcgedVideo();
                }

                @Override
                public void onVideoAdClose() {
                    // 视频关闭
                    WSLog.i(TAG,"onVideoAdClose");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the first fetch right after construction; the result arrives through
        // onVideoAdReady or onVideoAdFailed.
        sqVideo.fetcgedVideo();
    }
    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack showRewardVideoCallBack) {
        super.showRewardVideo(activity, showRewardVideoCallBack);
        this.showRewardVideoCallBack=showRewardVideoCallBack;
        // Covers a show that arrives before the init callback has built the video.
        if(sqVideo==null){
            initVideo();
        }
        if (sqVideo.isVideoReady()) {
            // 播放视频
            WSLog.i(TAG,"sqVideo.isVideoReady()>>>>true");
            sqVideo.playVideoAd(activity);
            // AdEncouragShow is sent right after playVideoAd is called, not from an SDK event.
            callBack(this.showRewardVideoCallBack, ResultCode.AdEncouragShow);
        }else{
            WSLog.i(TAG,"sqVideo.isVideoReady()>>>>false");
        }

    }
}
