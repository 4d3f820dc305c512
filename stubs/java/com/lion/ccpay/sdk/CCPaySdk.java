// Stand-in for the ChongChong (CCPlay) SDK: init succeeds; login answers a uid/token made from the app's package and a counter; logout calls the logout listener; exit confirms; pay answers status 203 (cancelled) unless a test set nextPayPaid; permissions go through the activity.
package com.lion.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccsdk.OnPermissionsListener;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;
import com.lion.ccsdk.SdkUser;

public class CCPaySdk {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static final CCPaySdk INSTANCE = new CCPaySdk();

    private Activity activity;
    private int loginCount;
    private int tradeCount;
    private SdkUser user;
    private PlayUserInfo playUserInfo;
    private SdkLogoutListener logoutListener;
    private int permissionRequestCode = -1;
    private OnPermissionsListener permissionsListener;
    private boolean floating;

    public static CCPaySdk getInstance() {
        return INSTANCE;
    }

    public void attachBaseContext(Application application, Context base) {
    }

    public void onCreate(Application application) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * The user is built here from the package name and a counter, with no login screen or account
     * server, unlike the CCPlay SDK, whose login goes through its own account service; autoLogin
     * is ignored.
     */
    public void login(Activity activity, boolean autoLogin, final SdkLoginListener listener) {
        int n = ++loginCount;
        String pkg = activity.getPackageName();
        final SdkUser newUser = new SdkUser(pkg + "-" + n, "cc-token-" + pkg + "-" + n);
        user = newUser;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginSuccess(newUser);
            }
        });
    }

    public void showFloating(Activity activity) {
        floating = true;
    }

    public void dismissFloating(Activity activity) {
        floating = false;
    }

    public void logout(Activity activity) {
        user = null;
        floating = false;
        final SdkLogoutListener listener = logoutListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoginOut();
                }
            }
        });
    }

    public void exitApp(Activity activity, boolean showDialog, final SdkExitAppListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onExitApp();
            }
        });
    }

    public void killApp(Activity activity) {
        activity.finish();
    }

    /**
     * No payment screen or order service is reached, unlike the CCPlay SDK. Every order argument
     * is ignored, and the answer depends only on nextPayPaid: 200 when it was set, 203 otherwise.
     */
    public void pay4OLGame(Activity activity, String orderId, String productId, String productName, String price,
                           String remark, PlayUserInfo info, final SdkPayListener listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        final String tn = "cc" + (++tradeCount);
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onPayResult(200, tn, "支付成功");
                } else {
                    listener.onPayResult(203, tn, "支付取消");
                }
            }
        });
    }

    public void submitExtraData(PlayUserInfo info) {
        playUserInfo = info;
    }

    /** Answers at once when every permission is held; otherwise asks through the activity and answers from onRequestPermissionsResult. */
    public void requestPermission(String[] permissions, int requestCode, OnPermissionsListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            if (activity == null || activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onSuccess(requestCode);
        } else if (activity == null) {
            listener.onFail(requestCode);
        } else {
            permissionRequestCode = requestCode;
            permissionsListener = listener;
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode || permissionsListener == null) {
            return;
        }
        OnPermissionsListener listener = permissionsListener;
        permissionsListener = null;
        permissionRequestCode = -1;
        if (grantResults == null || grantResults.length == 0) {
            listener.onCancel();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onFail(requestCode);
                return;
            }
        }
        listener.onSuccess(requestCode);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
