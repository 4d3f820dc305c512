// Stand-in for the Meizu online game SDK: init, login (an account made from the app id given to init and a counter), logout through its listener, online pay answered cancelled unless a test set nextPayPaid, exit confirmed, role report checked for a role id.
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;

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

    public static void payOnline(Activity activity, final Bundle buyInfo, final MzPayListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Bundle result = new Bundle();
                result.putString("orderId", buyInfo.getString("orderId"));
                if (currentAccount == null) {
                    listener.onPayResult(-1, result, "未登录");
                } else if (nextPayPaid) {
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

    public static void exitSDK(Activity activity, final MzExitListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.callback(1, "确认退出");
            }
        });
    }

    public static void submitRoleInfo(Activity activity, Bundle roleInfo) throws ParamsException {
        if (roleInfo == null || TextUtils.isEmpty(roleInfo.getString("roleId"))) {
            throw new ParamsException("roleId is empty");
        }
    }
}
