// Stand-in for the QiQiLe (FF) SDK: registerGame succeeds; login answers status 0 with a userid made from the game id and a counter; exit confirms; pay answers cancelled ("-1") unless a test set nextPayPaid; all on the main looper.
package com.ff.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ff.gamesdk.callback.FFCallback;
import com.ff.gamesdk.callback.FFInitCallback;
import com.ff.gamesdk.callback.FFLoginCallback;
import com.ff.gamesdk.callback.FFPayCallback;
import com.ff.gamesdk.callback.FFQuitCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * No SDK screens are shown here. The orientation argument is ignored, onFailed is never called,
 * and the callback stored by ff_setSwitchAccountCallback is never invoked, so account-switch
 * notices never arrive.
 */
public class FFSDK {
    /** A test sets this to get one paid answer from the next ff_payView. */
    public static boolean nextPayPaid = false;

    private static String gameId;
    private static int loginCount;
    private static FFCallback switchAccountCallback;

    public static void ff_registerGame(Activity activity, String id, String orientation, final FFInitCallback callback) {
        gameId = id;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void ff_loginView(Activity activity, final FFLoginCallback callback) {
        if (gameId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(-1, "未初始化", null);
                }
            });
            return;
        }
        loginCount++;
        final Map<String, Object> data = new HashMap<>();
        data.put("userid", "ff_" + gameId + "_" + loginCount);
        post(new Runnable() {
            @Override
            public void run() {
                callback.callback(0, "登录成功", data);
            }
        });
    }

    public static void ff_payView(final Activity activity, String orderId, String name, String price, String ext, final FFPayCallback callback) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        String json;
        try {
            // If building the JSON throws, the pay callbacks receive "{}" instead of the order
            // fields.
            json = new JSONObject().put("order_id", orderId).put("name", name).put("price", price).toString();
        } catch (Exception e) {
            json = "{}";
        }
        final String payJson = json;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onPayStart(activity, payJson);
                if (paid) {
                    callback.onPaySuccess(activity, "0", "支付成功", payJson);
                } else {
                    callback.onPayFailed(activity, "-1", "用户取消支付", payJson);
                }
            }
        });
    }

    public static void ff_outView(Activity activity, final FFQuitCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onQuit();
            }
        });
    }

    public static void ff_setSwitchAccountCallback(FFCallback callback) {
        switchAccountCallback = callback;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
