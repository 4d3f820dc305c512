// Stand-in for the bilibili game SDK: initialize succeeds; login answers a numeric uid, user name and token made from the app id and a counter; logout/exit confirm; pay answers failure code 1000 (cancelled) unless a test set nextPayPaid.
package com.bsgamesdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bsgamesdk.android.callbacklistener.AccountCallBackListener;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;

public class BSGameSdk {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static final BSGameSdk INSTANCE = new BSGameSdk();

    private String appId;
    private int loginCount;
    private int tradeCount;
    private String uid;
    private AccountCallBackListener accountListener;

    public static void initialize(boolean debug, Activity activity, String merchantId, String appId, String serverId,
                                  String appKey, final InitCallbackListener initListener, ExitCallbackListener exitListener) {
        INSTANCE.appId = appId;
        post(new Runnable() {
            @Override
            public void run() {
                initListener.onSuccess();
            }
        });
    }

    public static BSGameSdk getInstance() {
        return INSTANCE;
    }

    public void setAccountListener(AccountCallBackListener listener) {
        accountListener = listener;
    }

    /**
     * No sign-in page opens, whereas bilibili's SDK has the player sign in.
     */
    public void login(final CallbackListener listener) {
        int n = ++loginCount;
        uid = String.valueOf(n);
        final Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("username", "bili_" + appId + "_" + n);
        bundle.putString("nickname", "bili_" + appId + "_" + n);
        bundle.putString("access_token", "bili-token-" + appId + "-" + n);
        bundle.putString("refresh_token", "bili-refresh-" + appId + "-" + n);
        bundle.putString("expire_times", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(bundle);
            }
        });
    }

    public void logout(final CallbackListener listener) {
        uid = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new Bundle());
            }
        });
    }

    /**
     * No payment page opens and nothing is charged, unlike bilibili's SDK, where the player pays
     * or cancels. The fee, sign and notifyUrl are not used.
     */
    public void pay(int uid, String userName, String role, String serverId, int totalFee, int gameMoney,
                    final String orderNo, String subject, String body, String extInfo, String notifyUrl, String sign,
                    final OrderCallbackListener listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        final String tradeNo = "bs" + (++tradeCount);
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onSuccess(orderNo, tradeNo);
                } else {
                    listener.onFailed(orderNo, new BSGameSdkError(1000, "用户取消支付"));
                }
            }
        });
    }

    /**
     * Does nothing here, and createRole below does nothing either. In bilibili's SDK these calls
     * report the zone and role.
     */
    public void notifyZone(String serverId, String serverName, String roleId, String roleName) {
    }

    public void createRole(String roleName, String roleId) {
    }

    public void exit(final ExitCallbackListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onExit();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
