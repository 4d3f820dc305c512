/*
 * Adapts the MobAdManager rewarded-video SDK to BaseAd, with a runtime permission check in front
 * of loading. loadRewardVideoAd first checks phone-state and storage permissions. When either is
 * missing it requests it and loading resumes in onRequestPermissionsResult; otherwise it builds
 * the RewardVideoAd if absent and loads it. The listener keeps the inherited loaded and loading
 * flags current, sends playback events to showRewardVideoCallBack, and starts loading the next ad
 * as soon as one begins playing. isPlayEnd carries state from the complete event to the close
 * event to pick the close result code.
 */
package com.elrevan.ad.oppo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.opos.mobad.api.InitParams;
import com.opos.mobad.api.MobAdManager;
import com.opos.mobad.api.ad.RewardVideoAd;
import com.opos.mobad.api.listener.IRewardVideoAdListener;
import com.opos.mobad.api.params.RewardVideoAdParams;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.List;

public class OppoAd extends BaseAd {
    RewardVideoAd mRewardVideoAd;
    /**
     * Set only by onVideoPlayComplete, cleared at each play start, and read when the video closes.
     */
    boolean isPlayEnd = false;
@Override
public  void init(Application app,AdConfig adConfig){
    super.init(app,adConfig);
    InitParams initParams = new InitParams.Builder().setDebug(false).build();
    MobAdManager.getInstance().init(app, adConfig.getAppId(), initParams);
}

    @Override
    public void loadRewardVideoAd(Activity context, RewardVideoBean rewardVideoBean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(context,rewardVideoBean,callBack);
        boolean hasPermissionGranted = hasNecessaryPMSGranted(context);
        // hasNecessaryPMSGranted returns true below API 23, so this branch, and the
        // Activity.checkSelfPermission calls in it, run only on API 23 or later.
        if (!hasPermissionGranted) {
            /**
             * 缺少必要权限时，申请尚未授予的权限，授权结果在onRequestPermissionsResult中处理
             */
            List<String> deniedPermissionList = new ArrayList<>();
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only denied permissions are requested. For example, with phone state granted and
            // storage denied, the array holds just WRITE_EXTERNAL_STORAGE.
            String[] deniedPermissions = new String[deniedPermissionList.size()];
            deniedPermissionList.toArray(deniedPermissions);
            ActivityCompat.requestPermissions(context, deniedPermissions, HAS_NECESSARY_PERMISSION_REQUEST_CODE);
        } else {
            // The ad object is built here only when absent and is reused afterwards, so later
            // calls keep the code id read when it was built.
            if (mRewardVideoAd == null) {
                initRewardVideoAd(context);
            }
           load();

        }

    }
    private void initRewardVideoAd(final Activity context) {
        // Reads the inherited rewardVideoBean field rather than a parameter, and replaces any
        // existing mRewardVideoAd.
        mRewardVideoAd = new RewardVideoAd(context, rewardVideoBean.getCodeId(), new IRewardVideoAdListener() {
            // A reward grant is reported as play completion; onVideoPlayComplete only records
            // isPlayEnd.
            @Override
            public void onReward(Object... objects) {
                /**
                 * 用户观看广告成功
                 */
                callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
            }

            @Override
            public void onAdSuccess() {
                /**
                 * 广告加载成功
                 */
                WSLog.i("elrevanAD", "onAdSuccess");
                rewardVideoAdIsLoad = true;
                rewardVideoAdIsLoadIng = false;

            }

            @Override
            public void onAdFailed(int code, String msg) {
                /**
                 * 广告加载失败
                 */
                WSLog.i("elrevanAD", "onAdFailed》》》code:" + code + ">>>msg:" + msg);

                rewardVideoAdIsLoad = false;
                rewardVideoAdIsLoadIng = false;
            }

            @Override
            public void onAdClick(long playProgress) {
                /**
                 * 广告被点击，playProgress 为当前播放进度
                 */
                WSLog.i("elrevanAD", "视频广告被点击，当前播放进度 = " + playProgress + " 秒");

            }

            // This overload of the failure callback is empty, so neither flag changes when it
            // fires.
            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onVideoPlayStart() {
                /**
                 * 视频播放开始，同时预加载下一个广告
                 */
                WSLog.i("elrevanAD", "onVideoPlayStart");

                callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                isPlayEnd = false;
                // isPlayEnd is reset before the reload so the coming close is judged by this video
                // alone. Loading while it plays lets the next ad be ready for the following
                // showRewardVideo.
                load();

            }

            @Override
            public void onVideoPlayComplete() {
                /**
                 * 视频播放完成
                 */
                WSLog.i("elrevanAD", "onVideoPlayComplete");
                isPlayEnd = true;

            }

            @Override
            public void onVideoPlayError(String s) {
                /**
                 * 视频播放出错
                 */
                WSLog.i("elrevanAD", "onVideoPlayError>>>>" + s);
                callBack(showRewardVideoCallBack, ResultCode.ERROR);
            }

            @Override
            public void onVideoPlayClose(long playPercent) {
                /**
                 * 视频广告关闭，根据视频是否播放完成回调不同结果
                 */
                WSLog.i("elrevanAD", "onVideoPlayClose.");
                // A close after onVideoPlayComplete gives AdEncouragClose. A close mid-video, with
                // isPlayEnd still false from play start, gives AdEncouragNoPlayClose.
                if (isPlayEnd)
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                else
                    callBack(showRewardVideoCallBack, ResultCode.AdEncouragNoPlayClose);

            }

            @Override
            public void onLandingPageOpen() {
                /**
                 * 广告详情页打开
                 */
                WSLog.i("elrevanAD", "onLandingPageOpen.");

            }

            @Override
            public void onLandingPageClose() {
                /**
                 * 广告详情页关闭
                 */
                WSLog.i("elrevanAD", "onLandingPageClose.");
// Closing the landing page also reports AdEncouragClose, so a click-through can produce a close
// result in addition to the video's own close.
callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(Activity mainActivity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(mainActivity,requestCode, permissions,grantResults);
        // On a grant the ad object is rebuilt unconditionally and then loaded. Any other request
        // code passes both branches untouched.
        if (requestCode == HAS_NECESSARY_PERMISSION_REQUEST_CODE && hasNecessaryPMSGranted(mainActivity)) {
            initRewardVideoAd(mainActivity);
            load();
        } else if (requestCode == HAS_NECESSARY_PERMISSION_REQUEST_CODE) {
            Toast.makeText(mainActivity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            //打开系统设置app详情界面，引导用户手动授权
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a URI such as package:com.example.app so the settings screen opens on this
            // app's details page.
            Uri uri = Uri.parse("package:" + mainActivity.getPackageName());
            intent.setData(uri);
            mainActivity.startActivity(intent);
        }
    }

    private void load() {
        /**
         * 以3000ms的拉取超时时间加载广告
         */
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        // Needs mRewardVideoAd to exist; each caller either builds it first or runs from inside
        // its listener.
        mRewardVideoAd.loadAd(params);

    }

    @Override
    public void showRewardVideo(Activity activity,ElreVanCallBack callBack) {
        super.showRewardVideo(activity,callBack);
        // When the ad is not ready nothing is shown and no callback is sent. mRewardVideoAd must
        // exist, which needs a prior load with permissions granted.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();

            WSLog.i("elrevanAD", "播放视频广告.");
        }
    }
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Exits the SDK before destroying the ad. The null check covers the case where permissions
        // were never granted and no ad was built.
        MobAdManager.getInstance().exit(activity);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }
    /**
     * Tags this class's own permission request so onRequestPermissionsResult can pick out its
     * result.
     */
    private static final int HAS_NECESSARY_PERMISSION_REQUEST_CODE = 100994;
    /**
     * 应用所需要的必要权限是否已经被允许。
     */
    private boolean hasNecessaryPMSGranted(Context context) {
        // Both default to true, so below API 23, where permissions are granted at install time,
        // the method returns true.
        boolean phoneStateOk = true, externalStorageOk = true;
        /**
         * 在API23即Android 6.0系统或更高版本中，需要检查并动态索取权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            phoneStateOk = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED;
            externalStorageOk = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return phoneStateOk && externalStorageOk;
    }
}
