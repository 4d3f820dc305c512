// Stand-in for the Lenovo game SDK: init, auto-login (a token made from the app id given to init and a counter), pay (cancelled unless a test set nextPayPaid) and quit (confirmed).
package com.lenovo.lsf.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LenovoGameApi {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static int accountCounter;

    public static void doInit(Activity activity, String id) {
        appId = id;
    }

    public static void doAutoLogin(Activity activity, final IAuthResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    result.onFinished(false, "SDK未初始化");
                    return;
                }
                int n = ++accountCounter;
                result.onFinished(true, "lenovo_st_" + appId + "_" + n + "_" + System.currentTimeMillis());
            }
        });
    }

    public static void doPay(Activity activity, String appKey, final GamePayRequest request, final IPayResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String orderId = String.valueOf(request.params.get("exorderno"));
                if (nextPayPaid) {
                    nextPayPaid = false;
                    result.onPayResult(1001, orderId, "");
                } else {
                    result.onPayResult(1003, orderId, "");
                }
            }
        });
    }

    public static void doQuit(Activity activity, final IAuthResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                result.onFinished(true, "");
            }
        });
    }
}
