/*
 * Adapts the TorchAd rewarded-video loader to BaseAd. init starts the SDK, and each
 * loadRewardVideoAd builds a new TorchRenderRewardAdLoader for the bean's code id and starts
 * loading it at once. The listener keeps the inherited loaded and loading flags current and sends
 * show, click, completion and close results to showRewardVideoCallBack. It also reloads when a
 * video stops, so a fresh ad follows each play.
 */
package com.elrevan.ad.qihoo;

import android.app.Activity;
import android.app.Application;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

public class QiHooAd extends BaseAd {
    public static final String TAG = "elrevanAD_QiHooAd";
    TorchRenderRewardAdLoader mLoader;
    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        TorchAd.initSdk(application,adConfig.getAppId(),false,false);
    }

    @Override
    public void loadRewardVideoAd(Activity context, RewardVideoBean rewardVideoBean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(context,rewardVideoBean,callBack);
        TorchAdSpace demoAdSpace = new TorchAdSpace(rewardVideoBean.getCodeId());
        // Every call replaces mLoader, so the previous loader and any ad it held are no longer
        // used by showRewardVideo.
        mLoader = TorchAd.getRenderRewardAdLoader(context, demoAdSpace, new TorchAdRewordLoaderListener() {
            @Override
            public void onAdVideoPlay() {
                /**
                 * 视频播放中回调
                 */
                WSLog.i(TAG,"onAdVideoPlay: 视频开始播放回调");
            }

            @Override
            public void onAdVideoStop() {
                /**
                 * 视频播放停止回调，重新加载下一个广告
                 */
                WSLog.i(TAG,"onAdVideoStop:视屏停止播放回调 ");

                // Calls back into loadRewardVideoAd with the same activity, bean and callback.
                // This replaces mLoader and starts the next load, so the stopped ad is never shown
                // again.
                loadRewardVideoAd(context,rewardVideoBean,callBack);
            }

            @Override
            public void onAdClick() {
                /**
                 * 广告点击回调
                 */
                WSLog.i(TAG,"onAdClick: 广告点击回调");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);

            }

            @Override
            public void onAdClose(boolean isPlayAd) {
                /**
                 * 广告关闭回调（isPlayAd = true视频播放完成，否则视频跳过）
                 */
                if(isPlayAd){
                    WSLog.i(TAG,"onAdClose广告关闭回调: 视频播放完成");
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);

                } else {
                    WSLog.i(TAG,"onAdClose广告关闭回调: 视频未播放完成");
                }
// Sent in both branches, so a finished video yields AdEncouragPlayCompletion followed by
// AdEncouragClose, while a skipped one yields only AdEncouragClose.
callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }


            @Override
            public void onAdLoadSuccess(String s) {
                /**
                 * 广告加载成功回调
                 */
                WSLog.i(TAG,"onAdLoadSuccess: 加载成功回调");
                // Load success and failure only update the flags. This listener never invokes the
                // callback passed to loadRewardVideoAd; it only hands it on when reloading.
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
            }

            @Override
            public void onAdLoadFailed(int i, String s) {
                /**
                 * 广告加载失败回调
                 * @param i 错误码
                 * @param s 错误描述
                 */
                WSLog.i(TAG,"onAdLoadFailed: 加载失败回调 errCode:" + i + " : " + s);
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
            }

            @Override
            public void onAdShow() {
                /**
                 * 广告展示回调
                 */
                WSLog.i(TAG,"onAdShow: 广告展示回调");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
            }

        });
        mLoader.loadAds();
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity,callBack);
        WSLog.i(TAG,"onAdShow: showRewardVideo");
        // mLoader exists only after a load. When it is not ready the request is just logged and no
        // callback is sent.
        if (mLoader.isReady()) {
            WSLog.i(TAG,"onAdShow: isReady>>true");
            mLoader.show();
        }else{
            WSLog.i(TAG,"onAdShow: isReady>>false");
        }
    }

}
