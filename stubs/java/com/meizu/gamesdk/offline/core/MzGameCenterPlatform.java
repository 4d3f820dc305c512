// Stand-in for the Meizu single-player game SDK: init, login (an account made from the app id given to init and a counter), logout through its listener, single pay answered cancelled unless a test set nextPayPaid.
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

public class MzGameCenterPlatform {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static int accountCounter;
    private static MzAccountInfo currentAccount;

    public static void init(Application application, String id, String key) {
        appId = id;
    }

    public static void onActivityCreate(Activity activity) {
    }

    public static void login(Activity activity, final MzLoginListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    listener.onLoginResult(-1, null, "SDK未初始化");
                    return;
                }
                int n = ++accountCounter;
                currentAccount = new MzAccountInfo("mz_" + appId + "_" + n, "mzuser" + n,
                        "mzsession_" + appId + "_" + n + "_" + System.currentTimeMillis());
                listener.onLoginResult(0, currentAccount, "");
            }
        });
    }

    public static void singlePay(Activity activity, final Bundle payInfo, final MzPayListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Bundle result = new Bundle();
                result.putString("orderId", payInfo.getString("orderId"));
                if (nextPayPaid) {
                    nextPayPaid = false;
                    listener.onPayResult(0, result, "支付成功");
                } else {
                    listener.onPayResult(2, result, "用户取消支付");
                }
            }
        });
    }

    public static void logout(Activity activity, final MzLoginListener listener) {
        currentAccount = null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginResult(0, null, "注销成功");
            }
        });
    }
}
