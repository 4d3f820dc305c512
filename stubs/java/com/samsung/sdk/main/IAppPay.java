// Stand-in for the Samsung (IAppPay) SDK: init keeps the app id; login succeeds with a token made from the app id and a counter; pay answers cancelled (2) unless a test set nextPayPaid (then 0); on the main looper.
package com.samsung.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IAppPay {
    /** A test sets this to get one paid answer (code 0) from the next startPay. */
    public static boolean nextPayPaid = false;

    static final Set<String> issuedPaidResults = new HashSet<>();
    private static String appId;
    private static int loginCount;

    public static void init(Activity activity, int orientation, String id, String channel) {
        appId = id;
    }

    public static void startLogin(Activity activity, String signData, final ILoginResultCallback callback) {
        if (appId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFaild("-1", "未初始化");
                }
            });
            return;
        }
        loginCount++;
        final String userId = "ss_" + appId + "_" + loginCount;
        final Map<String, String> user = new HashMap<>();
        user.put("userid", userId);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("token_" + userId, user);
            }
        });
    }

    public static void startPay(Activity activity, String payInfo, String signValue, final IPayResultCallback callback) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        final String result = signValue;
        if (paid) {
            issuedPaidResults.add(result);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onPayResult(0, result, "支付成功");
                } else {
                    callback.onPayResult(2, "", "用户取消支付");
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
