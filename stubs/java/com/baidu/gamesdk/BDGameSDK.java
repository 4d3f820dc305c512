// Stand-in for the Baidu game SDK: init succeeds; login answers 0 with a uid/token made from the app id and a counter; exit confirms; pay answers -30 (cancel) unless a test set nextPayPaid.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static long appId;
    private static int loginCount;
    private static String loginUid;
    private static String loginAccessToken;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;
    private static IResponse<Long> antiAddictionListener;

    public static void initApplication(Application application) {
    }

    public static void init(Activity activity, BDGameSDKSetting setting, final IResponse<Void> listener) {
        appId = setting.getAppID();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(0, "初始化成功", null);
            }
        });
    }

    /**
     * The real SDK shows a login screen; here each call signs in at once, so with app id 123 the
     * second login gives the uid "1232".
     */
    public static void login(final IResponse<Void> listener) {
        int n = ++loginCount;
        loginUid = appId + "" + n;
        loginAccessToken = "bd-token-" + appId + "-" + n;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(0, "登录成功", null);
            }
        });
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(Activity activity, final PayOrderInfo order, String notifyUrl, final IResponse<PayOrderInfo> listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onResponse(0, "支付成功", order);
                } else {
                    listener.onResponse(-30, "取消支付", order);
                }
            }
        });
    }

    public static void gameExit(Activity activity, final OnGameExitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGameExit();
            }
        });
    }

    /**
     * Only stored: this stub never calls it back, while the real SDK calls it when the player
     * switches account in its floating window.
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setAntiAddictionListener(IResponse<Long> listener) {
        antiAddictionListener = listener;
    }

    /**
     * The real SDK shows announcements here; this stub does nothing.
     */
    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void queryGameUpdateInfo(Activity activity) {
    }

    public static void forceCloseDialog(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
