/*
 * Acts as the single entry point a host game uses for login, payment, role-data submission, ads,
 * sharing, account and real-name calls, and for forwarding its Activity lifecycle and input
 * events. Most calls go to the channel base from ThirdBaseInit.getBase(). Account flows go to
 * LoginManager2 or AccountApi. The ad and analytics modules are reached only after a Class.forName
 * probe finds their class. State is shared through one lazily created instance holding the
 * context, the init bean and the last role data, plus the static callback fields on BaseSdk and
 * the splash flags on SplashDialog. initStatistics should run first, because getInitBean builds
 * from the context it stores; listeners should be registered before login or pay, since the pay
 * failure path reports through BaseSdk.elreVanPayCallBack.
 */
package com.elrevan;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrevan.ad.AdSdk;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.baiduqingteng.BaiDuQingTengAD;
import com.elrevan.dot.DotSDK;
import com.elrevan.init.InitHelper;
import com.elrevan.init.splash.SplashAdManager;
import com.elrevan.init.splash.SplashDialog;
import com.elrevan.init.common.bean.InitBean;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSInitBean;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.subscribers.ProgressSubscriber;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.login.LoginSdk;
import com.elrevan.login.account.AccountApi;
import com.elrevan.login.account.LoginManager2;
import com.elrevan.paysdk.pay.PayManager;
import com.elrevan.product.ProductUtils;
import com.elrevan.realname.RealNameUtils;
import com.elrevan.share.ShareController;
import com.elrevan.share.ShareDestination;
import com.elrevan.share.ShareEntry;
import com.elrevan.share.ShareListener;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.thirdsdk.ThirdGo;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.tencent.TencentAloneSDK;
import com.elrevan.tip.TipNet;
import com.elrevan.utils.PermissionsSetUp;
import com.elrevan.utils.PermissionsUtils;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

/**
 * Lifecycle hooks and a few helpers are static, while business calls are instance methods. Several
 * instance methods write to the static mElrevanSDK field instead of this, so they only behave as
 * expected on the instance getInstance returns.
 */
public class ElrevanSDK {


    /**
     * Holds the last non-null role bean passed to setPayInitData or submitRoleData; a null
     * argument leaves the previous bean in place.
     */
    public ThirdInitBean thirdInitBean;


    /**
     * 1000 * 60 * 60 = 3,600,000 milliseconds, which is one hour.
     */
    private static final int TIME_DIFFERENCE = 1000 * 60 * 60;

    /**
     * Private, so getInstance, and the methods that call it, are the only way an instance is
     * created.
     */
    private ElrevanSDK() {
    }

    /**
     * 初始化Sdk
     */
    public static void initStatistics(Context mContext) {
        // Passes a null WSInitBean, which is the same argument getInitBean uses when it has to
        // build the bean lazily.
        initStatistics(mContext, null);
    }

    /**
     * 初始化Sdk
     */
    @Deprecated
    public static void initStatistics(Context mContext, WSInitBean mWSInitBean) {
        // Every failure in the block, including a NameNotFoundException from building the init
        // bean, is printed and swallowed. The caller is not told, mloginBean stays null, and a
        // later getInitBean call tries the build again.
        try {
            mElrevanSDK = getInstance();
            // The Context given here is kept for the life of the singleton and is the one a later
            // lazy getInitBean build uses.
            mElrevanSDK.mContext = mContext;
            // The network manager is set up before the init bean is built, with a fresh
            // ProgressSubscriber as its subscriber.
            GameSDKApiNetManager.initNetApiManger(mContext, new ProgressSubscriber<>());
            {
                //  获取当前进程名
                int pid = android.os.Process.myPid();
                // Stays empty if no running process entry has this process id.
                String processName = "";
                ActivityManager manager = (ActivityManager) mContext.getSystemService(Application.ACTIVITY_SERVICE);
                // getRunningAppProcesses can return null; a null list throws here and the outer
                // catch then skips building the init bean.
                for (ActivityManager.RunningAppProcessInfo process : manager
                        .getRunningAppProcesses()) {
                    // Stops at the first entry whose pid matches, so only one name is ever taken.
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            }
            // The optional WSInitBean is handed to InitHelper together with the stored context;
            // null is accepted here, as the one-argument overload shows.
            mElrevanSDK.mloginBean = InitHelper.buildInitBean(mContext, mWSInitBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by initStatistics or built on demand by getInitBean.
     */
    public InitBean mloginBean;

    /**
     * Public and also replaceable through setContext; changing it affects which context a later
     * lazy init-bean build uses.
     */
    public Context mContext;

    /**
     * Assigned both by getInstance and directly in initStatistics and getInitBean; they all store
     * the same object once it exists.
     */
    private static ElrevanSDK mElrevanSDK;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Creates the singleton if needed, then builds the bean from the stored context only while it
     * is still null. If the build throws NameNotFoundException the method returns null and the
     * next call tries again.
     */
    public static InitBean getInitBean() {
        if (mElrevanSDK == null) {
            mElrevanSDK = getInstance();
        }
        if (mElrevanSDK.mloginBean == null) {
            try {
                mElrevanSDK.mloginBean = InitHelper.buildInitBean(mElrevanSDK.mContext, null);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return mElrevanSDK.mloginBean;
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing one. Any
     * exception is printed and the current field value is returned.
     */
    public static ElrevanSDK getInstance() {
        try {
            if (mElrevanSDK == null) {
                synchronized (ElrevanSDK.class) {
                    if (mElrevanSDK == null) {
                        mElrevanSDK = new ElrevanSDK();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mElrevanSDK;
    }

    /**
     * The channel base always sees the result first. The ad module is told second, and only when
     * its class loads.
     */
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        WSLog.i("elreVanSdk", "onRequestPermissionsResult");
        ThirdBaseInit.getBase().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
        try {
            // Class.forName either returns the class or throws, so this test amounts to "the ad
            // module is on the classpath"; a ClassNotFoundException leaves only the channel base
            // informed.
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                AdSdk.getInstance().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
            }
        } catch (ClassNotFoundException e) {

        }

    }

    /**
     * Forwarded only to the channel base; the ad and analytics modules do not receive activity
     * results.
     */
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        WSLog.i("elreVanSdk", "onActivityResult");
        ThirdBaseInit.getBase().onActivityResult(act, requestCode, resultCode, data);

    }


    public void onNewIntent(Activity act, Intent intent) {
        WSLog.i("elreVanSdk", "onNewIntent");
        ThirdBaseInit.getBase().onNewIntent(act, intent);

    }

    /**
     * The ad module is told first, probed through the class name com.elrevan.ad.BaseAd, and any
     * failure there is ignored. The returned Boolean comes only from the channel base.
     */
    public Boolean onBackPressed(Activity act) {
        WSLog.i("elreVanSdk", "onBackPressed");
        try {
            if (Class.forName("com.elrevan.ad.BaseAd") != null) {
                AdSdk.getInstance().onBackPressed(act);
            }
        } catch (Exception e) {
        }
        return ThirdBaseInit.getBase().onBackPressed(act);
    }

    /**
     * The channel base is destroyed before the ad module, whose call is reached only when the
     * BaseAd class loads.
     */
    public static void onDestroy(Activity act) {
        WSLog.i("elreVanSdk", "onDestroy");
        ThirdBaseInit.getBase().onDestroy(act);
        try {
            if (Class.forName("com.elrevan.ad.BaseAd") != null) {
                AdSdk.getInstance().onDestroy(act);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order is permission request, channel base, analytics module, ad module. Each optional module
     * is skipped silently when its class is missing or its call throws.
     */
    public static void onStart(Activity act) {
        WSLog.i("elreVanSdk", "onStart");
        // API level 23 is where runtime permissions start; on older levels this request is
        // skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Asks only when the permission is currently denied, with request code 1. The
                // answer comes back through the host Activity, which must pass it on to
                // onRequestPermissionsResult for the channel base and the ad module to see it.
                if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                // Logged whether or not a request was actually made.
                WSLog.i("elreVanSdk", "requestPermissions>>>>>READ_PHONE_STATE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ThirdBaseInit.getBase().onStart(act);
        try {
            if (Class.forName("com.elrevan.dot.DotSDK") != null) {
                DotSDK.getInstance(act).onStart();
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                AdSdk.getInstance().onStart(act);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Channel base first, then the ad module behind the BaseAd probe; the analytics module gets no
     * resume call.
     */
    public static void onResume(Activity act) {
        WSLog.i("elreVanSdk", "onResume");
        ThirdBaseInit.getBase().onResume(act);
        try {
            if (Class.forName("com.elrevan.ad.BaseAd") != null) {
                AdSdk.getInstance().onResume(act);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same order and probe as onResume.
     */
    public static void onPause(Activity act) {
        WSLog.i("elreVanSdk", "onPause");
        ThirdBaseInit.getBase().onPause(act);
        try {
            if (Class.forName("com.elrevan.ad.BaseAd") != null) {
                AdSdk.getInstance().onPause(act);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Mirrors onStart without the permission step: channel base, then analytics, then the ad
     * module behind the AdSdk probe.
     */
    public static void onStop(Activity act) {
        WSLog.i("elreVanSdk", "onStop");
        ThirdBaseInit.getBase().onStop(act);
        try {
            if (Class.forName("com.elrevan.dot.DotSDK") != null) {
                DotSDK.getInstance(act).onStop();
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                AdSdk.getInstance().onStop(act);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the channel base is told of a restart.
     */
    public static void onRestart(Activity act) {
        WSLog.i("elreVanSdk", "onRestart");
        ThirdBaseInit.getBase().onRestart(act);

    }

    /**
     * Only the channel base is told of configuration changes.
     */
    public static void onConfigurationChanged(Activity act, Configuration newConfig) {
        WSLog.i("elreVanSdk", "onConfigurationChanged");
        ThirdBaseInit.getBase().onConfigurationChanged(act, newConfig);
    }

    /**
     * The last Activity passed to onCreate. Instance methods below name their parameter mActivity,
     * which hides this field inside them.
     */
    public static Activity mActivity;

    /**
     * Records the Activity before any module runs, then forwards to the channel base, analytics
     * and the ad module in that order.
     */
    public static void onCreate(Activity act) {
        WSLog.i("elreVanSdk", "onCreate");
        mActivity = act;
        ThirdBaseInit.getBase().onCreate(act);
        try {
            if (Class.forName("com.elrevan.dot.DotSDK") != null) {
                DotSDK.getInstance(act).onCreate();
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.elrevan.ad.BaseAd") != null) {
                AdSdk.getInstance().onCreate(act);
            }
        } catch (Exception e) {
        }


    }

    /**
     * The anti-addiction timer is stopped before the channel base logs the user out.
     */
    public void elreVanLogoutShow(Activity mActivity) {
        WSLog.i("elreVanSdk", "elreVanLogoutShow");
        ThirdBaseInit.getBase().stopAntiTime(true);
        ThirdBaseInit.getBase().logout(mActivity);
    }

    /**
     * Registers the callback through addLoginListener, not addLogoutListener, before running the
     * plain logout.
     */
    public void elreVanLogoutShow(Activity mActivity, ElreVanCallBack elreVanCallBack) {
        addLoginListener(elreVanCallBack);
        elreVanLogoutShow(mActivity);
    }

    /**
     * Registers the exit callback first, so it is in place when the channel base exit runs.
     */
    public void elreVanExit(Activity mActivity, ElreVanCallBack elreVanCallBack) {
        addExitListener(elreVanCallBack);
        elreVanExit(mActivity);
    }

    public void elreVanExit(Activity mActivity) {
        WSLog.i("elreVanSdk", "elreVanExit");
        ThirdBaseInit.getBase().exit(mActivity);
    }

    /**
     * Defaults: showVipUi false, loginType 0, no listener.
     */
    public void elreVanLoginShow(Activity mActivity) {
        elreVanLoginShow(mActivity, false, 0, null);
    }

    public void elreVanLoginShow(Activity mActivity, boolean showVipUi, ElreVanCallBack listener) {
        elreVanLoginShow(mActivity, showVipUi, 0, listener);
    }

    public void elreVanLoginShow(Activity mActivity, ElreVanCallBack elreVanCallBack) {
        elreVanLoginShow(mActivity, false, 0, elreVanCallBack);
    }

    public void elreVanLoginShow(Activity mActivity, int loginType, ElreVanCallBack elreVanCallBack) {
        elreVanLoginShow(mActivity, false, loginType, elreVanCallBack);
    }

    /**
     * A listener passed here is registered only when BaseSdk has no login callback yet, so the
     * first one registered stays and later ones given here are dropped; addLoginListener registers
     * without that check.
     */
    public void elreVanLoginShow(Activity mActivity, boolean showVipUi, int loginType, ElreVanCallBack listener) {
        WSLog.i("elreVanSdk", "elreVanLoginShow");
        // Off the main thread, the Toast is posted to the main thread and the call returns. No
        // login is started from a background thread.
        if (!WSUtils.isMainThread()) {
            askForMainThread(mActivity);
            return;
        }
        // 注册登录回调。
        if (BaseSdk.elreVanLoginCallBack == null) {
            if (listener != null) {
                ThirdBaseInit.getBase().addLoginListener(listener);
            }
        }

        // While the splash is showing, no login starts; this call only sets loginShowEnabled on
        // SplashDialog.
        if (!SplashDialog.splashShowing) {
            ThirdBaseInit.getBase().login(mActivity);
        } else {
            Log.e("ElreVanSdk", "闪屏未结束请不要调取登录!!!!!!!");
            SplashDialog.loginShowEnabled = true;
        }


    }


    /**
     * 购买道具角色信息提交接口
     */
    public void setPayInitData(Activity mActivity, ThirdInitBean initBean) {
        WSLog.i("elreVanSdk", "setPayInitData");
        if (initBean != null) {
            mElrevanSDK.thirdInitBean = initBean;
            ThirdBaseInit.getBase().submitRoleData(mActivity, initBean);
        }
    }

    /**
     * 用户信息数据提交接口
     */
    public void submitRoleData(Activity mActivity, ThirdInitBean ThirdInitBean) {
        WSLog.i("elreVanSdk", "submitRoleData");
        if (ThirdInitBean != null) {
            mElrevanSDK.thirdInitBean = ThirdInitBean;
            ThirdBaseInit.getBase().submitRoleData(mActivity, ThirdInitBean);
            WSLog.i("elreVanSdk", "submitRoleData>>>>" + WSJsonParser.bean2Json(ThirdInitBean));
        }
    }

    /**
     * Static read of the singleton field; it needs an instance to exist and returns null until a
     * role bean has been submitted.
     */
    public static ThirdInitBean getThirdInitBean() {
        return mElrevanSDK.thirdInitBean;
    }

    /**
     * As with login, the given callback is registered only when no pay callback is stored yet;
     * otherwise the existing one receives the result.
     */
    public void elreVanPayShow(final Activity activity, WSPayBeanRequest wsRoleData, ElreVanCallBack baseSdkPayCallBack) {
        if (BaseSdk.elreVanPayCallBack == null) {
            addPayListener(baseSdkPayCallBack);
        }
        elreVanPayShow(activity, wsRoleData);
    }


    public void elreVanPayShow(final Activity activity, WSPayBeanRequest wsRoleData) {
        WSLog.i("elreVanSdk", "elreVanPayShow");
        // Same main-thread rule as elreVanLoginShow: off the main thread only the toast is posted.
        if (!WSUtils.isMainThread()) {
            askForMainThread(activity);
            return;
        }

        // An empty or null user id never reaches a pay channel. Code -1 is reported through
        // BaseSdk.elreVanPayCallBack, so a pay listener must already be registered for this path.
        if (!TextUtils.isEmpty(wsRoleData.getUserID())) {
            // The "elrevan" and "vivo_alone" channels pay through the channel base. Every other
            // channel goes through ThirdSdk.wsThirdPay with the registered pay callback.
            switch (ThirdBaseInit.getThirdGo()) {
                case elrevan:
                    ThirdBaseInit.getBase().pay(activity, wsRoleData);
                    break;
                case vivo_alone:
                    ThirdBaseInit.getBase().pay(activity, wsRoleData);
                    break;
                default:
                    // The false flag and the stored pay callback go to ThirdSdk unchanged.
                    ThirdSdk.wsThirdPay(activity, false, wsRoleData, BaseSdk.elreVanPayCallBack);
                    break;

            }
        } else {
            // Built and delivered synchronously on the calling thread, before any channel is
            // contacted.
            ElreVanResult wsResult = new ElreVanResult();
            wsResult.code = -1;
            wsResult.msg = "用户id为空";
            BaseSdk.elreVanPayCallBack.onFinshed(wsResult);
        }

    }

    /**
     * Shows, on the main thread, the toast that asks for the call to be made there; the calling
     * thread is not held.
     */
    private static void askForMainThread(final Activity activity) {
        // runOnUiThread runs the toast at once when already on the UI thread and otherwise posts
        // it, so the caller never waits.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "请在主线程中调用", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes the request and callback straight to LoginManager2.loginWithTip.
     */
    public void elreVanLogin(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanLogin");
        LoginManager2.getInstance().loginWithTip(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }


    /**
     * Runs LoginManager2.loginAccount with the arguments unchanged.
     */
    public void wsSaiRegist(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "wsSaiRegist");
        LoginManager2.getInstance().loginAccount(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * Runs LoginManager2.sendVerifyCode with the arguments unchanged.
     */
    public void elreVanGetCode(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanGetCode");
        LoginManager2.getInstance().sendVerifyCode(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * Runs LoginManager2.loginByPhone with the arguments unchanged.
     */
    public void elreVanForgot(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanForgot");
        LoginManager2.getInstance().loginByPhone(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * Uses whatever login callback BaseSdk holds at call time; if it is null, the wrapper below
     * simply skips the caller step.
     */
    public void elreVanAutoLogin(Activity mActivity, boolean showVipUi, String callType) {
        elreVanAutoLogin(mActivity, showVipUi, callType, BaseSdk.elreVanLoginCallBack);
    }

    public void elreVanAutoLogin(Activity activity, boolean showVipUi, String callType, ElreVanCallBack callBack) {
        WSLog.i("elreVanSdk", "elreVanAutoLogin");
        // Wraps the caller's callback. The caller, if any, is told the result first. Only on code
        // 200 is a tip fetched for "weuser_id", and then the shared login handling runs.
        // Exceptions from those two steps are printed and swallowed, so they never reach the
        // caller, who already has the result.
        ElreVanCallBack loginCallback = new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult status) {
                if (callBack != null) {
                    callBack.onFinshed(status);
                }
                try {
                    if (status.code == 200) {
                        // A 200 result whose data has no "weuser_id" entry throws here, and
                        // because both steps share one try, handleLoginResult is then skipped too.
                        TipNet.getInstance().getTip(mActivity, status.getData().get("weuser_id").toString());
                    }
                    // Runs for every result code, not only 200.
                    LoginSdk.handleLoginResult(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Same splash rule as elreVanLoginShow. While the splash is up, the parameters and the
        // wrapped callback are stored on SplashDialog for a later auto login instead of being run
        // now.
        if (!SplashDialog.splashShowing) {
            WSLog.i("elreVanSdk", "SplashScreenDialog.isScreenIng>>>闪屏完成");
            // callType and showVipUi go to LoginManager2 unchanged, with the wrapped callback in
            // place of the caller's.
            LoginManager2.getInstance().autoLogin(activity, showVipUi, callType, loginCallback);
        } else {
            Log.e("ElreVanSdk", "闪屏未结束调用了自动登录");
            // Parameters are stored before the enable flag is set, so the flag is never true
            // without them.
            SplashDialog.setAutoLoginParams(showVipUi, callType, loginCallback);
            SplashDialog.autoLoginEnabled = true;

        }
    }

    /**
     * 调取分享
     *
     * @param info     分享的信息
     */
    public void elreVanShare(Activity Activity, ShareDestination des, ShareEntry info,
                           ShareListener listener) {
        ShareController.share(Activity, des, info, listener);
    }

    /**
     * Runs LoginManager2.bindPhone with the arguments unchanged.
     */
    public void elreVanBindPhone(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanBindPhone");
        LoginManager2.getInstance().bindPhone(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * Shows the auth dialog from LoginSdk; caller is passed through as given.
     */
    public void elreVanBindPhoneShow(Activity activity, String caller, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanBindPhoneShow");
        LoginSdk.showAuthDialog(activity, caller, elreVanCallBack);
    }


    /**
     * The body only writes the flag to the log; it changes no logging setting.
     */
    @Deprecated
    public void setLogConfig(boolean isOpen) {
        WSLog.i("elreVanSdk", isOpen + "");
    }

    /**
     * A new PayManager is created for every call, so none of its state carries over between
     * payments.
     */
    public void elreVanPay(Activity activity, boolean showVipUi, WSPayBeanRequest wsPayBean, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanPay");

        new PayManager(activity).pay2(activity, showVipUi, wsPayBean, elreVanCallBack);
    }

    /**
     * Forwards game id and the isWeuser flag to ProductUtils.getProductList.
     */
    public void elreVanGetProductList(Activity activity, String gameId, boolean isWeuser, ElreVanCallBack callBack) {
        WSLog.i("elreVanSdk", "elreVanGetProductList");
        ProductUtils.getProductList(activity, gameId, isWeuser, callBack);
    }

    /**
     * Forwards the tracker string to ProductUtils.getPayTracker; unlike its neighbours it writes
     * no log line.
     */
    public void elreVanGetTracker(Activity activity, String tracker, boolean isWeuser, ElreVanCallBack callBack) {
        ProductUtils.getPayTracker(activity, tracker, isWeuser, callBack);
    }

    /**
     * Returns the same literal as the static getVersion; a change to one must be made in both.
     */
    public String getSdkVersion() {
        WSLog.i("elreVanSdk", "getSdkVersion");
        return "4.0.5";
    }

    /**
     * A null or empty payPhone is ignored, so a stored value cannot be cleared through this
     * method. The value goes to the private "configure" preferences under key "payPhone".
     */
    public void setConfigure(Activity activity, String payPhone) {
        WSLog.i("elreVanSdk", "setConfigure");
        if (!TextUtils.isEmpty(payPhone)) {
            WSSharedPreferencesHelper.getInstance(activity, "configure", Context.MODE_PRIVATE).put("payPhone", payPhone);
        }
    }

    /**
     * Registers without checking for an existing login callback, unlike the guarded registration
     * in elreVanLoginShow.
     */
    public void addLoginListener(ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "addLoginListener");
        ThirdBaseInit.getBase().addLoginListener(elreVanCallBack);
    }

    /**
     * Registers the logout callback on the channel base.
     */
    public void addLogoutListener(ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "addLogoutListener");
        ThirdBaseInit.getBase().addLogoutListener(elreVanCallBack);
    }

    /**
     * Registers the exit callback on the channel base; elreVanExit with a callback calls this
     * first.
     */
    public void addExitListener(ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "addExitListener");
        ThirdBaseInit.getBase().addExitListener(elreVanCallBack);
    }

    /**
     * Registers without checking for an existing pay callback, unlike the guarded registration in
     * elreVanPayShow.
     */
    public void addPayListener(ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "addPayListener");
        ThirdBaseInit.getBase().addPayListener(elreVanCallBack);
    }

    /**
     * The return value comes only from the channel base.
     */
    public boolean onKeyDown(Activity act, int keyCode, KeyEvent event) {
        WSLog.i("elreVanSdk", "onKeyDown");
        return ThirdBaseInit.getBase().onKeyDown(act, keyCode, event);
    }

    /**
     * Static, so it can be read before any instance exists.
     */
    public static String getVersion() {
        WSLog.i("elreVanSdk", "getVersion");
        return "4.0.5";
    }

    /**
     * Forwards loginType unchanged to the standalone login class; no listener is registered here.
     */
    public void tencentLogin(Activity activity, int loginType) {
        WSLog.i("elreVanSdk", "tencentLogin");
        TencentAloneSDK.login(activity, loginType);
    }

    /**
     * The callback goes straight to SplashAdManager.showSplash.
     */
    public void splashScreenShow(Activity context, final ElreVanCallBack callBack) {
        WSLog.i("elreVanSdk", "splashScreenShow");
        SplashAdManager.getInstance().showSplash(context, callBack);
    }

    /**
     * 视频广告
     *
     * @param posid     代码位ID
     */
    public void AdVideoShow(Activity activity, String posid, ElreVanCallBack listener) {
        WSLog.i("elreVanSdk", "AdVideoShow");
        ThirdBaseInit.getBase().AdVideoShow(activity, posid, listener);

    }

    /**
     * Interstitial ads also go through the channel base.
     */
    public void AdIntersititialShow(Activity activity, String adUnitId, ElreVanCallBack listener) {
        WSLog.i("elreVanSdk", "AdIntersititialShow");
        ThirdBaseInit.getBase().AdIntersititialShow(activity, adUnitId, listener);
    }

    /**
     * The caller's container is handed to the channel base to hold the banner.
     */
    public void AdBannerShow(Activity activity, String adPlaceId, ViewGroup bannerAdContainer, ElreVanCallBack listener) {
        WSLog.i("elreVanSdk", "AdBannerShow");
        ThirdBaseInit.getBase().AdBannerShow(activity, adPlaceId, bannerAdContainer, listener);

    }

    /**
     * Routed to SplashAdManager.showSplashAd, not to the splash used by splashScreenShow.
     */
    public void SplashAdShow(Activity act, String adPlaceId, ElreVanAdListener.SplashAdListener listener) {
        WSLog.i("elreVanSdk", "AdSplashShow");
        SplashAdManager.getInstance().showSplashAd(act, adPlaceId, listener);
    }

    /**
     * A new ad object is created each call; width and height are passed through unchanged.
     */
    public void BannerAdShow(Activity act, ViewGroup adContainer, int width, int height, ElreVanAdListener.BannerAdListener listener) {
        WSLog.i("elreVanSdk", "BannerAdShow");
        new BaiDuQingTengAD().showBanner(act, adContainer, width, height, listener);

    }

    /**
     * A new ad object is created each call, as in BannerAdShow.
     */
    public void InterstitialAdShow(Activity act, ElreVanAdListener.InterstitialListener listener) {
        WSLog.i("elreVanSdk", "InterstitialAdShow");
        new BaiDuQingTengAD().showInterstitial(act, listener);

    }

    /**
     * Returns false when the ad module is missing or any exception is thrown, so a false cannot
     * tell those cases apart from an ad that is not ready.
     */
    public boolean adIsReady(Activity activity, String pos) {
        WSLog.i("elreVanSdk", "adIsReady》》》》" + pos);
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                return AdSdk.getInstance().isReady(activity, pos);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * When the ad module is missing or throws, the exception is dropped without logging and
     * nothing here calls the callback.
     */
    public void elreVanAdShow(Activity act, String slotId, String type, String adId, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "elreVanAdShow");
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                AdSdk.getInstance().showAd(act, slotId, type, adId, elreVanCallBack);
            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Takes the Application rather than an Activity; it is skipped silently when the ad module
     * class is missing.
     */
    public void elreVanAdInit(Application context) {
        WSLog.i("elreVanSdk", "elreVanAdInit");
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                AdSdk.getInstance().adInit(context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the position to AdSdk.isPay; it is skipped silently when the module class is
     * missing.
     */
    public void elreVanAdIsPay(Activity activity, String pos, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "AdEncouragInit");
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                AdSdk.getInstance().isPay(activity, pos, elreVanCallBack);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns whatever JSON PermissionsUtils builds for the given context.
     */
    public static String getJsonPerission(Context activity) {
        return PermissionsUtils.getPermissionJson(activity);
    }

    /**
     * A new PermissionsSetUp is created per call to open the permission page.
     */
    public static void setUpPerission(Context activity) {
        new PermissionsSetUp().jumpPermissionPage(activity);
    }

    /**
     * Passes the request to AccountApi.register unchanged.
     */
    public void elreVanNameRegist(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        AccountApi.getInstance().register(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * Passes the request to AccountApi.bindAccount unchanged.
     */
    public void elreVanNameBind(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        AccountApi.getInstance().bindAccount(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * Passes the request to AccountApi.changePassword unchanged.
     */
    public void elreVanNameChangePS(Activity activity, boolean showVipUi, ElrevanLoginRequest elrevanLoginRequest, ElreVanCallBack elreVanCallBack) {
        AccountApi.getInstance().changePassword(activity, showVipUi, elrevanLoginRequest, elreVanCallBack);
    }

    /**
     * The email string goes straight to AccountApi.sendEmailCode.
     */
    public void elreVanGetCodeForEmil(Activity activity, boolean showVipUi, String email, ElreVanCallBack elreVanCallBack) {
        AccountApi.getInstance().sendEmailCode(activity, showVipUi, email, elreVanCallBack);
    }

    /**
     * Answers through the callback from RealNameUtils; this method returns nothing itself.
     */
    public void elreVanGetIsAdult(ElreVanCallBack elreVanCallBack) {
        RealNameUtils.getInstance().getIsAdult(elreVanCallBack);
    }


    /**
     * Forwards to the channel base antiAddiction with the activity and callback.
     */
    public void elreVanAntiAddiction(Activity activity, ElreVanCallBack elreVanCallBack) {
        ThirdBaseInit.getBase().antiAddiction(activity, elreVanCallBack);
    }

    /**
     * Reads the static AdSdk.hasAd flag. Only ClassNotFoundException is caught, which gives false
     * when the module is missing.
     */
    public boolean elreVanHasAdData() {
        try {
            if (Class.forName("com.elrevan.ad.AdSdk") != null) {
                return AdSdk.hasAd;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls selectCompensate on the channel base with the activity and callback.
     */
    public void addCompensateListener(Activity activity, ElreVanCallBack elreVanCallBack) {
        ThirdBaseInit.getBase().selectCompensate(activity, elreVanCallBack);
    }

    /**
     * callBack must be non-null: the log line calls toString on it before setAntiTime runs, so a
     * null throws before anything is forwarded.
     */
    public void setAntiLeadingListener(int antiInt, ElreVanCallBack callBack) {
        WSLog.i("elreVanSdk", "setAntiLeadingListener>>time:" + antiInt + "ElreVanCallBack>>" + callBack.toString());
        ThirdBaseInit.getBase().setAntiTime(antiInt, callBack);
    }

    /**
     * Any exception thrown while bindWeUser runs is printed and not rethrown to the caller.
     */
    public void beautifulBind(Activity activity, boolean isCanCancel, ElrevanLoginRequest loginRequest, ElreVanCallBack callBack) {
        WSLog.i("elreVanSdk", "beautifulBind");
        try {
            LoginManager2.getInstance().bindWeUser(activity, isCanCancel, loginRequest, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
