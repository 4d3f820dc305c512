/*
 * Connects the BaseSdk operations to the channel SDK. initApplication fills SdkConfig with the
 * game id, main activity and orientation, and initHlx then sets up AppConfig, DbManager and a
 * LogServiceDaemon in the main process only. onCreate registers mLoginCallbak with
 * EventNotifyCenter and onDestroy removes it. Login, pay and logout results come back
 * asynchronously through that handler, not from the calling methods. Every entry point except
 * onDestroy stores its Activity in mActivity, and the handler uses it to build the float manager
 * and send the login request to ThirdSdk.
 */
package com.elrevan.thirdsdk.huluxia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.huluxia.sdk.SdkConfig;
import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.UtilsAndroid;
import com.huluxia.sdk.framework.AppConfig;
import com.huluxia.sdk.framework.base.notification.CallbackHandler;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;
import com.huluxia.sdk.login.AccountMgr;
import com.huluxia.sdk.login.HttpMgr;
import com.huluxia.sdk.login.LoginCode;
import com.huluxia.sdk.login.LoginUserInfo;
import com.huluxia.sdk.login.ui.floatview.HlxFloatManager;
import com.huluxia.sdk.login.usage.DbManager;
import com.huluxia.sdk.login.usage.LogServiceDaemon;
import com.huluxia.sdk.pay.OrderInfo;
import com.huluxia.sdk.pay.PayCode;
import com.huluxia.sdk.pay.PayMgr;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.List;

/**
 * Class desc: 葫芦侠渠道
 */
public class HuLuXiaSdk extends BaseSdk {

    /**
     * Holds the most recent Activity passed in, and the event handler reads it later, so it may
     * not be the screen that started the current flow.
     */
    Activity mActivity;

    @Override
    public void login(Activity activity) {
        mActivity = activity;
        // The result is not returned here; it arrives in the handler for message 1025, and only
        // once onCreate has registered mLoginCallbak.
        AccountMgr.getInstance().goToLoginActivity(activity, false);
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        super.pay(activity, wsThirdPayRequset);
        // The notify URL is set globally on SdkConfig as well as on the order itself.
        SdkConfig.getInstance()
                .setNotifyUrl(wsThirdPayRequset.getNotifyUrl());
        mActivity = activity;
        // Without a logged-in AccountMgr no order screen opens, and the logout callback receives
        // LogoutSwitch instead of a pay result.
        if (!AccountMgr.getInstance().isLogin()) {
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
        } else {
            OrderInfo info = new OrderInfo();
            info.subject = wsThirdPayRequset.getProductName();
            info.body = wsThirdPayRequset.getProductDescription();
            // The request price goes through MoneyUtil.convertCent2Yuan, and the returned object's
            // toString becomes the amount text, so that type decides the format.
            info.amount = MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).toString();
            info.notifyUrl = wsThirdPayRequset.getNotifyUrl();
            info.orderNo = wsThirdPayRequset.getOrderId();
            // The extra parameter is always sent empty, so no passback data reaches the SDK on
            // this path.
            info.extraParam = "";

            // The outcome is reported later by the handler for message 1033.
            PayMgr.getInstance().goToPayActivity(activity, info);
        }

    }

    @Override
    public void logout(Activity activity) {
        mActivity = activity;
        // Completion is reported by the handler for message 1027, which also destroys the float
        // manager.
        AccountMgr.getInstance().logout();
    }

    @Override
    public void exit(Activity activity) {
        mActivity = activity;
        // The SDK is not consulted; the exit callback gets ExitSuccess100 at once.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        // This must run before login or pay, or their results never reach the elreVan callbacks.
        EventNotifyCenter.add(SdkEvent.class, mLoginCallbak);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Removes the same handler instance that onCreate added, so later SDK events no longer
        // reach the callbacks.
        EventNotifyCenter.remove(mLoginCallbak);
    }

    @Override
    public void submitRoleData(Activity context, ThirdInitBean data) {
        super.submitRoleData(context, data);
        try {
            // Do types 0, 1 and 2 all report role data and any other value does nothing.
            // Exceptions from the getters or the HTTP call are caught and printed, so the caller
            // never sees them.
            switch (data.getDoType()) {
                case 0:
                case 1:
                case 2:
                    //上报角色数据
                    HttpMgr.getInstance().submitRoleData(data.getGameRoleId(), data.getGameName(), String.valueOf(data.getGameLevel()),
                            data.getAreaId(), data.getAreaName());

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first successful login event and cleared on the logout event. Whether it is
     * null decides if a login builds the float view or only refreshes notices.
     */
    private HlxFloatManager mHlxFloatManager;

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        // initHlx reads these values back from SdkConfig, so they must be set before it runs.
        SdkConfig.getInstance()
                .setApkId(ThirdInit.getIntGanmeId(application))
                .setActivityName(ThirdInit.getMainActivity(application));
        if (ElrevanSDK.getInitBean().isOrientation()) {
            SdkConfig.getInstance().setOriention(SdkConfig.Oriention.ORIENTATION_PORTRAIT);
        } else {
            SdkConfig.getInstance().setOriention(SdkConfig.Oriention.ORIENTATION_LANDSCAPE);
        }
        initHlx(application);
    }

    /**
     * Set only when initHlx runs in the main process, so it stays null elsewhere, which is why
     * onAppTerminate checks it.
     */
    private LogServiceDaemon logServiceDaemon;

    @Override
    public void onAppTerminate(Application application) {
        super.onAppTerminate(application);
        if (logServiceDaemon != null) {
            logServiceDaemon.onTerminate();
        }
    }

    private void initHlx(Application application) {
        // Other processes of the app return here, so AppConfig, DbManager and the daemon are set
        // up only in the process named after the package.
        if (!isMainProcess(application)) {
            return;
        }
        String apkid = SdkConfig.getInstance().getApkId();
        String mainAct = SdkConfig.getInstance().getActivityName();

        // For example, an apk id of 123 gives Hlx_123.db.
        String dbName = "Hlx_" + apkid + ".db";

        //初始化应用信息
        AppConfig.getInstance().initApp(application, apkid);
        //设置应用名称
        String param = UtilsAndroid.getApplicationName();
        AppConfig.getInstance().setAppName(param);
        //数据库初始化
        DbManager.init(dbName);

        logServiceDaemon = new LogServiceDaemon(application, mainAct);
    }

    /**
     * Scans getRunningAppProcesses for an entry with this pid whose name equals the package name.
     * It returns false when nothing matches, including when the list is empty.
     */
    protected boolean isMainProcess(Application application) {
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        int myPid = Process.myPid();
        String mainProcessName = application.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * EventNotifyCenter dispatches to these methods by the message id in each annotation, and only
     * between onCreate and onDestroy.
     */
    private CallbackHandler mLoginCallbak = new CallbackHandler() {
        @EventNotifyCenter.MessageHandler(message = 1025)
        public void onLogin(LoginCode loginCode, boolean isAutoLogin) {
            WSLog.i("elreVanSdk", loginCode.getMessage());
            if (loginCode.isSucc()) {
                // The first success creates the float view from mActivity. Later successes keep it
                // and instead fetch the notice list with arguments 0 and 20 and the message count.
                if (mHlxFloatManager == null) {
                    mHlxFloatManager = new HlxFloatManager(mActivity);
                    mHlxFloatManager.create();
                } else {
                    HttpMgr.getInstance().getNoticeList(0, 20);
                    HttpMgr.getInstance().getMsgCount();
                }
                AccountMgr.HlxToken mHlxToken = AccountMgr.getInstance().getToken();
                LoginUserInfo mLoginUserInfo = AccountMgr.getInstance().getLoginUserInfo();
                WSLog.i("elreVanSdk", "hlxtoken device_code: " + mHlxToken.device_code
                        + "; uid: " + mHlxToken.uid + "; userInfo: " + mLoginUserInfo);
                // The uid becomes the user id, the token key the session and device_code the user
                // name. ThirdSdk.thirdLoginRequest then delivers the final result to
                // elreVanLoginCallBack.
                ThirdInfo info = new ThirdInfo();
                info.setUserId(String.valueOf(mHlxToken.uid));
                info.setThirdSession(mHlxToken.key);
                info.setUserName(mHlxToken.device_code);
                ThirdSdk.thirdLoginRequest(mActivity, info, elreVanLoginCallBack);
            } else {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
            }

        }

        @EventNotifyCenter.MessageHandler(message = 1033)
        public void onPay(PayCode code, String channel) {
            WSLog.i("elreVanSdk", code.getMessage());
            // Any non-success PayCode, whatever its channel, maps to PayFail.
            if (code.isSucc()) {
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
            } else {
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
            }
        }

        @EventNotifyCenter.MessageHandler(message = 1040)
        public void onVerify(boolean islogin, String message) {

        }

        @EventNotifyCenter.MessageHandler(message = 1027)
        public void onLogOut() {
            // Clearing the reference lets the next successful login create a fresh float view.
            if (mHlxFloatManager != null) {
                mHlxFloatManager.destory();
                mHlxFloatManager = null;
            }
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
        }

    };
}
