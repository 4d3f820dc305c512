/*
 * Adapts the NGA SDK's reward video to the BaseAd interface. The first loadRewardVideoAd call only
 * stores the callback and starts SDK init through initAd. On success, Android M and later first
 * run the permission check. The real load then happens in a re-entrant loadRewardVideoAd call with
 * a null callback, which takes the load branch because isInit is already true. The shared
 * videoListener keeps the controller when an ad is ready, sends load results to loadCallBack and
 * playback events to showRewardVideoCallBack, and on close schedules a fresh load three seconds
 * later with the activity saved in onCreate.
 */
package com.elrevan.ad.ali;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliAd extends BaseAd {

    public static final String TAG = "elrevanAD_AliAd";
    /**
     * Set before SDK init starts, not when it finishes, so any call made while init is running
     * goes straight to the load branch.
     */
    boolean isInit = false;
    /**
     * The delayed reload after a close uses this activity, so onCreate must have run before an ad
     * closes.
     */
    private Activity mActivity;
    /**
     * Kept across calls so the internal reloads, which all pass null, still report to the last
     * callback a caller supplied.
     */
    private ElreVanCallBack loadCallBack;
    /**
     * Set in onReadyAd; showRewardVideo calls showAd on it, so a ready ad must have arrived first.
     */
    private NGAVideoController mController;


    @Override
    public void init(Application application, AdConfig adConfig) {
        super.init(application, adConfig);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, RewardVideoBean bean, ElreVanCallBack callBack) {
        super.loadRewardVideoAd(activity, bean, callBack);
        WSLog.i(TAG, "loadRewardVideoAd>>>AppId:" + bean.getAppId() + ">>>>CodeId:" + bean.getCodeId());
        if (!isInit) {
            WSLog.i(TAG, "loadRewardVideoAd——init");
            // The load itself happens later from the init callback, which has no callback of its
            // own, so the caller's is stored here.
            loadCallBack = callBack;
            isInit = true;
            initAd(activity);
        } else {
            WSLog.i(TAG, "loadRewardVideoAd——load");
            // The init, permission and close-reload paths pass null, and this check keeps the
            // stored callback for them.
            if (callBack != null) {
                loadCallBack = callBack;
            }
            // The request is built from the bean's app id and code id; its result arrives
            // asynchronously at videoListener.
            NGAVideoProperties builder = new NGAVideoProperties(activity,bean.getAppId(),bean.getCodeId());
            builder.setListener(videoListener);
            NGASDKFactory.getNGASDK().loadAd(builder);
        }
    }

    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack callBack) {
        super.showRewardVideo(activity, callBack);
        // Stored so the listener's show, click, completion and close events reach this caller.
        showRewardVideoCallBack = callBack;
        mController.showAd();
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only the app id, read from the inherited rewardVideoBean rather than a parameter, goes into
     * the config map; success continues into the permission check or straight into loading, and
     * failure reports through loadCallBack.
     */
    private void initAd(Activity activity) {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map config = new HashMap<>();
        config.put("appId", rewardVideoBean.getAppId());
        ngasdk.init(activity,config,new NGASDK.InitCallback() {
            @Override
            public void success() {
                WSLog.i(TAG, "初始化成功");
                // Runtime permission checks exist only from API 23; below that, permissions are
                // granted at install and loading can start at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission(activity);
                } else {
                    // Because isInit is already true, this call takes the load branch, and the
                    // null callback leaves loadCallBack unchanged.
                    loadRewardVideoAd(activity, rewardVideoBean, null);
                }
            }

            @Override
            public void fail(Throwable throwable) {
                // isInit is reset after a failure, so the next call starts SDK init again.
                WSLog.i(TAG, "初始化失败"+throwable.toString());
                isInit = false;
                rewardVideoAdIsLoadIng = false;
                WSCallBackUtil.callBack(loadCallBack, ResultCode.ERROR, "广告加载失败");
            }
        });
    }


    /**
     * Collects every necessary permission not yet granted and loads at once if none is missing;
     * otherwise it requests the missing ones under code 1024, and loading resumes in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<String>();
        for (String permission : getNecessaryPermissions()) {
            if (!(activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(permission);
            }
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            loadRewardVideoAd(activity, rewardVideoBean, null);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            // The array is presized to the list, so toArray fills it in place.
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
        }
    }


    /**
     * 获得必要的权限
     */
    protected List<String> getNecessaryPermissions() {
        // Protected, so a subclass can change which permissions are checked and requested.
        return Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Only code 1024, the one used in checkAndRequestPermission, is handled; any other code
        // does nothing after the base call.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            loadRewardVideoAd(activity, rewardVideoBean, null);
        } else if (requestCode == 1024) {
            // After any denial no load happens; loading resumes only when loadRewardVideoAd is
            // called again.
            Toast.makeText(activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    /**
     * 是否没有任何权限被拒绝
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first denial, for example {GRANTED, DENIED} stops at the second
        // entry; an empty array returns true, so the load proceeds.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Shared by every load request; load outcomes go to loadCallBack and playback events to
     * showRewardVideoCallBack.
     */
    NGAVideoListener videoListener = new NGAVideoListener() {
        @Override
        public void onRequestAd() {
            WSLog.i(TAG, "onRequestAd");

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ngAdController) {
            WSLog.i(TAG, "onReadyAd");
            // The cast relies on the request being a video request; the controller is kept for
            // showRewardVideo.
            mController = (NGAVideoController) ngAdController;
            rewardVideoAdIsLoad = true;
            rewardVideoAdIsLoadIng = false;
            WSCallBackUtil.callBack(loadCallBack, ResultCode.AdEncouragLoadSucces);
        }

        @Override
        public void onErrorAd(int errCode, String errMsg) {
            rewardVideoAdIsLoad = false;
            rewardVideoAdIsLoadIng = false;
            WSLog.i(TAG, "onErrorAd>>>code:" + errCode + ">>>>message:" + errMsg);
            WSCallBackUtil.callBack(loadCallBack, ResultCode.ERROR, "广告加载失败");
        }

        @Override
        public void onCloseAd() {
            WSLog.i(TAG, "onCloseAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            // A Handler built without a Looper uses the Looper of the thread running onCloseAd,
            // and the reload runs there after 3000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WSLog.i(TAG, "handler.postDelayed");
                    // With a null callback the reload reports to the last loadCallBack, and
                    // because isInit is true it loads directly.
                    loadRewardVideoAd(mActivity,rewardVideoBean,null);
                }
            },3000);
        }

        @Override
        public void onClickAd() {
            WSLog.i(TAG, "onClickAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
        }

        @Override
        public void onShowAd() {
            WSLog.i(TAG, "onShowAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
        }

        @Override
        public void onCompletedAd() {
            WSLog.i(TAG, "onCompletedAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
        }
    };

}
