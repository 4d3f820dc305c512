// Stand-in for the MuZhiWan game SDK: init succeeds (1), login answers 1 with a session made from the app's package and a counter, logout answers 6 through the login callback, pay answers failed (0) unless a test set nextPayPaid (then 1).
package com.muzhiwan.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.muzhiwan.sdk.core.callback.MzwInitCallback;
import com.muzhiwan.sdk.core.callback.MzwLoignCallback;
import com.muzhiwan.sdk.core.callback.MzwPayCallback;
import com.muzhiwan.sdk.service.MzwOrder;

public class MzwSdkController {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final MzwSdkController INSTANCE = new MzwSdkController();
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String appKey;
    private MzwLoignCallback loginCallback;
    private boolean loggedIn;

    public static MzwSdkController getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int orientation, final MzwInitCallback callback) {
        appKey = activity.getPackageName();
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(1, "初始化成功");
            }
        });
    }

    public void doLogin(final MzwLoignCallback callback) {
        loginCallback = callback;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null) {
                    callback.onResult(0, "SDK未初始化");
                    return;
                }
                int n = ++accountCounter;
                loggedIn = true;
                callback.onResult(1, "mzwsession_" + appKey + "_" + n + "_" + System.currentTimeMillis());
            }
        });
    }

    public void doPay(final MzwOrder order, final MzwPayCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn && nextPayPaid) {
                    nextPayPaid = false;
                    callback.onResult(1, order);
                } else {
                    callback.onResult(0, order);
                }
            }
        });
    }

    public void doLogout() {
        loggedIn = false;
        final MzwLoignCallback callback = loginCallback;
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(6, "注销成功");
                }
            });
        }
    }

    public void destory() {
        loginCallback = null;
    }
}
