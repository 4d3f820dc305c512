// Stand-in for the Snowfish (YJ) game SDK helper: init, login (an account made from the app's package and a counter), logout through the login listener, pay (unpaid unless a test set nextPayPaid), role report; float view and lifecycle calls only keep state.
package com.snowfish.ganga.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.snowfish.ganga.pay.YJPayListener;
import com.snowfish.ganga.usercenter.YJLoginListener;
import com.snowfish.ganga.usercenter.YJRoleInfo;
import com.snowfish.ganga.usercenter.YJSubmitRoleListener;
import com.snowfish.ganga.usercenter.YJUserInfo;

public class YJSDKHelper {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static int accountCounter;
    private static YJLoginListener loginListener;
    private static YJUserInfo currentUser;
    private static boolean floatViewShown;

    public static void init(Activity activity) {
        appKey = activity.getPackageName();
    }

    public static void login(Activity activity, final YJLoginListener listener) {
        loginListener = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null) {
                    listener.loginFail("SDK未初始化");
                    return;
                }
                int n = ++accountCounter;
                YJUserInfo user = new YJUserInfo();
                user.user_id = 100000L + n;
                user.user_name = "yj_" + appKey + "_" + n;
                user.session_id = "yjsession_" + appKey + "_" + n + "_" + System.currentTimeMillis();
                currentUser = user;
                listener.loginSuccess(user);
            }
        });
    }

    public static void logout(Activity activity) {
        currentUser = null;
        final YJLoginListener listener = loginListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.logoutSuccess();
                }
            });
        }
    }

    /** The SDK has no exit dialog of its own here: exit only ends the session. */
    public static void exit(Activity activity) {
        currentUser = null;
        floatViewShown = false;
    }

    public static void pay(Activity activity, final YJPayInfo info, final YJPayListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (currentUser == null) {
                    listener.payFail(3, "未登录");
                } else if (nextPayPaid) {
                    nextPayPaid = false;
                    listener.paySuccess(info.orderId);
                } else {
                    listener.payFail(2, "用户取消支付");
                }
            }
        });
    }

    public static void submitRoleInfo(Activity activity, YJRoleInfo info, final YJSubmitRoleListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.submitSuccess();
            }
        });
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = currentUser != null;
    }

    public static void hideFloatView(Activity activity) {
        floatViewShown = false;
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        floatViewShown = false;
    }
}
