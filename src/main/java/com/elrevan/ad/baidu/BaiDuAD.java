/*
 * Adapts the DuoKu SDK's video ads to BaseAd. init sets up the SDK at application level. Each
 * loadRewardVideoAd runs the SDK's activity init again and, on result code 0, caches a video
 * described by a new ViewEntity. The listener passed to cacheVideo sends cache success or failure
 * to the load callback, and completion, close and click to showRewardVideoCallBack.
 * showRewardVideo plays the last cached entity and reports a show event itself.
 */
package com.elrevan.ad.baidu;

import android.app.Activity;
import android.app.Application;

import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class BaiDuAD extends BaseAd {

    public static final String TAG = "elrevanAD_BaiDuAD";
    /**
     * Replaced on each successful init, so showRewardVideo shows the entity from the latest load
     * and must follow one.
     */
    ViewEntity viewEntity;


    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
        advertisers = 9;
        DuoKuAdSDK.getInstance().initApplication(application);
        DuoKuAdSDK.getInstance().setOnline(true, application);
        DuoKuAdSDK.getInstance().setDebug(true);
        DuoKuAdSDK.getInstance().setChannel("DK");
    }

    @Override
    public void loadRewardVideoAd(final Activity context, RewardVideoBean bean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(context, bean, callBack);
        // Init runs on every load, not once, and only code 0 counts as success.
        DuoKuAdSDK.getInstance().init(context, new InitListener() {
            @Override
            public void onBack(int code, String msg) {
                // On init failure the loading flags are cleared and the caller's callback gets
                // the error.
                if (code == 0) {
                    // The caller's callback is passed on, so the cache result reaches the same
                    // caller.
                    loadAd(context, callBack);
                    WSLog.i(TAG, "初始化成功");
                } else {
                    WSLog.i(TAG, "初始化失败");
                    rewardVideoAdIsLoad = false;
                    rewardVideoAdIsLoadIng = false;
                    WSCallBackUtil.callBack(callBack, ResultCode.ERROR, msg);
                }
            }
        });

    }

    private void loadAd(Activity activity, final ElreVanCallBack callBack) {
        viewEntity = new ViewEntity();
        // 视频类型
        viewEntity.setType(4);
        // Direction comes from the SDK's init bean: 1 when isOrientation is true, otherwise 2.
        if (ElrevanSDK.getInitBean().isOrientation()) {
            viewEntity.setDirection(1);
        } else {
            viewEntity.setDirection(2);
        }
        // The code id must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException here inside the init listener.
        viewEntity.setSeatId(Integer.valueOf(rewardVideoBean.getCodeId()));
        WSLog.i(TAG, WSJsonParser.bean2Json(viewEntity));
        // The listener covers both the caching outcome and the later playback of this entity,
        // which is why it also reads showRewardVideoCallBack.
        DuoKuAdSDK.getInstance().cacheVideo(activity, viewEntity, new CallBackListener() {
            @Override
            public void onReady() {
                WSLog.i("elrevanAD", "缓存成功");
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;
                WSCallBackUtil.callBack(callBack, ResultCode.AdEncouragLoadSucces);

            }

            @Override
            public void onComplete() {
                WSLog.i("elrevanAD", "视频播放完成,可以获取奖励");
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
            }

            @Override
            public void onClick(int type) {
                // type 为 1 表示关闭
                WSLog.i("elrevanAD", type == 1 ? "关闭" : "点击广告");
                if (type == 1) {
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                } else {
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
                }
            }

            @Override
            public void onFailMsg(String msg) {
                WSLog.i("elrevanAD", msg);
                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
                WSCallBackUtil.callBack(callBack, ResultCode.ERROR, msg);
            }
        });
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        showRewardVideoCallBack = callBack;
        DuoKuAdSDK.getInstance().showVideoImmediate(activity, viewEntity);
        // The show event is reported as soon as showVideoImmediate returns, not from an SDK
        // callback.
        callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

}
