/*
 * Rewarded video through a worker from AdWorkerFactory. loadRewardVideoAd builds and loads a
 * worker only when isInit is true; otherwise it calls init with the saved application and adBean.
 * The worker's listener sends load success to the load call's callBack and playback events to
 * showRewardVideoCallBack, which showRewardVideo sets before calling show. isStart limits the
 * completion report to videos that started, and a dismissal recycles the worker and loads again.
 */
package com.elrevan.ad.xiaomi;

import android.app.Activity;
import android.app.Application;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;
import com.xiaomi.ad.common.pojo.AdType;

public class XiaoMiAD extends BaseAd {
    public static  final  String TAG="elrevanAD_XiaoMiAD";
    AdConfig adConfig;
    /**
     * Replaced on each guarded load and reused by showRewardVideo and by the dismiss handler.
     */
    IRewardVideoAdWorker adWorker;
    Application application;
    /**
     * Gates both load and show; while it is false, showRewardVideo does nothing.
     */
    boolean isInit=false;
    /**
     * Set on video start and cleared on completion or dismissal, so each start yields at most one
     * completion report.
     */
    boolean isStart=false;
    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application,adConfig);
        this.application=application;
        // Overrides the inherited advertisers value after super.init has run.
        advertisers= 5;
        isInitLoadRewardVideoAd=false;
        WSLog.i(TAG,"init》》"+adConfig.getAppId());

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

    }

    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean rewardVideoBean, final ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, rewardVideoBean, callBack);
        WSLog.i(TAG,"loadRewardVideoAd");
        if(isInit){
            WSLog.i(TAG,"loadRewardVideoAd>>>load");
            // If the factory throws, the exception is only logged and adWorker keeps its earlier
            // value, possibly null, which the check below handles.
            try {
                adWorker = AdWorkerFactory.getRewardVideoAdWorker(activity, rewardVideoBean.getCodeId(), AdType.AD_REWARDED_VIDEO);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if(adWorker != null) {
                    adWorker.setListener(new MimoRewardVideoListener() {
                        @Override
                        public void onAdPresent() {
                            WSLog.i(TAG,"onAdPresent");
                            // Shown and clicked events go to the showRewardVideoCallBack field,
                            // not to the load callBack.
                            callBack(showRewardVideoCallBack,ResultCode.AdEncouragShow);
                        }

                        @Override
                        public void onAdClick() {
                            WSLog.i(TAG,"onAdClick");
                            callBack(showRewardVideoCallBack,ResultCode.AdEncouragClick);
                        }

                        @Override
                        public void onAdDismissed() {
                            // Cleared before recycling, so a completion arriving after dismissal
                            // is not reported.
                            isStart=false;
                            WSLog.i(TAG,"onAdDismissed");
                            callBack(showRewardVideoCallBack,ResultCode.AdEncouragClose);
                            // Recycle then load prepares the next ad on the same worker; any
                            // exception is logged and not reported.
                            try{
                                    adWorker.recycle();
                                    adWorker.load();

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdFailed(String s) {
                            WSLog.i(TAG,"onAdFailed>>>"+s);
                            // Only the loading flag is cleared; rewardVideoAdIsLoad keeps whatever
                            // value it had.
                            rewardVideoAdIsLoadIng = false;

                        }

                        @Override
                        public void onAdLoaded(int i) {
                            WSLog.i(TAG,"onAdLoaded");
                            rewardVideoAdIsLoad = true;
                            rewardVideoAdIsLoadIng = false;
                            // Load success goes to this load call's callBack as
                            // AdEncouragLoadSucces.
                            callBack(callBack,ResultCode.AdEncouragLoadSucces);
                        }

                        @Override
                        public void onStimulateSuccess() {
                            WSLog.i(TAG,"onStimulateSuccess");
                        }

                        @Override
                        public void onVideoStart() {
                            WSLog.i(TAG,"onVideoStart");
                            isStart=true;
                        }

                        @Override
                        public void onVideoPause() {
                            WSLog.i(TAG,"onVideoPause");


                        }

                        @Override
                        public void onVideoComplete() {
                            WSLog.i(TAG,"onVideoComplete");

                            // Completion counts only after onVideoStart, and the flag is reset so
                            // a repeat event is ignored.
                            if(isStart){
                                isStart=false;
                                WSLog.i(TAG,"onVideoComplete>>>>callBack");
                                callBack(showRewardVideoCallBack,ResultCode.AdEncouragPlayCompletion);
                            }

                        }
                    });
                    // The listener is attached before load, so load events have a receiver.
                    adWorker.load();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // When not initialised, nothing is loaded in this call; init is re-run with the stored
            // application and the inherited adBean.
            init(application,adBean);
        }


    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack showRewardVideoCallBack) {
        super.showRewardVideo(activity, showRewardVideoCallBack);
        // Stored before show, because the listener reads this field for every playback event.
        this.showRewardVideoCallBack=showRewardVideoCallBack;
        if(isInit){
            try {
                // A null or failing worker throws, and the exception is only logged, so the caller
                // gets no result.
                adWorker.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
