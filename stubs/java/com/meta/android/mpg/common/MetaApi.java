// Stand-in for the 233 (Meta) game SDK: init succeeds, login makes an account from the game id given to init and a counter, pay asks the game to fill its params and answers cancelled unless a test set nextPayPaid.
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.common.api.InitCallback;
import com.meta.android.mpg.common.api.LoginCallback;
import com.meta.android.mpg.common.api.PayCallback;
import com.meta.android.mpg.common.api.PayParams;

public class MetaApi {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String gameId;
    private static int accountCounter;

    public static void initMetaSdk(Application application, String id, final InitCallback callback) {
        gameId = id;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitialized(EventResult.SUCCESS);
            }
        });
    }

    public static void login(Activity activity, final LoginCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null) {
                    callback.loginFail(EventResult.error("SDK未初始化"));
                    return;
                }
                int n = ++accountCounter;
                callback.loginSuccess("meta_" + gameId + "_" + n,
                        "metasid_" + gameId + "_" + n + "_" + System.currentTimeMillis(), "233", "");
            }
        });
    }

    public static void pay(Activity activity, final String productName, final String productId, final int count,
                           final int price, final PayCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                PayParams params = new PayParams();
                callback.onPay(productId, productName, count, price, 1, "", params);
                if (nextPayPaid) {
                    nextPayPaid = false;
                    callback.payResult(EventResult.SUCCESS);
                } else {
                    callback.payResult(EventResult.ERROR_PAY_CANCEL);
                }
            }
        });
    }
}
