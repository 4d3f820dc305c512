// Stand-in for the Ludashi game SDK: initialize answers success (1), login makes an account from the app id and a counter, recharge answers cancelled (0) unless a test set nextPayPaid (then 1), logout answers; all through the listener given to initialize.
package com.ludashi.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class SDKApi {

    /** A test sets this to make the next recharge answer "paid"; it is cleared by that recharge. */
    public static boolean nextPayPaid;

    private static SDKApi instance;
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String appId;
    private final SDKResponseListener listener;
    private boolean loggedIn;

    private SDKApi(String appId, SDKResponseListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public static void initialize(Activity activity, String appId, String appKey, SDKResponseListener listener) {
        instance = new SDKApi(appId, listener);
        instance.answer(new Response.InitializeResponse(1));
    }

    /** Null before initialize. */
    public static SDKApi getInstance() {
        return instance;
    }

    public void login(boolean autoLogin) {
        int n = ++accountCounter;
        loggedIn = true;
        answer(new Response.LoginResponse(1, "ldstoken_" + appId + "_" + n + "_" + System.currentTimeMillis(),
                "lds_" + appId + "_" + n, true, false));
    }

    public void recharge(PayInfo info) {
        if (!loggedIn) {
            answer(new Response.RechargeResponse(-2, info.cpOrderId));
        } else if (nextPayPaid) {
            nextPayPaid = false;
            answer(new Response.RechargeResponse(1, info.cpOrderId));
        } else {
            answer(new Response.RechargeResponse(0, info.cpOrderId));
        }
    }

    public void logout() {
        loggedIn = false;
        answer(new Response.LogOutResponse(1));
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    private void answer(final Response response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(response);
            }
        });
    }
}
