// Stand-in for the Gfan (JiFeng) SDK: init completes, login answers a user made from the app's package and a counter, logout and exit confirm, pay answers UserBreak (cancelled) unless a test set nextPayPaid (then Success). Answers come on the main thread.
package com.mappn.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;
import com.mappn.sdk.uc.logout.LogoutControl;

public class Gfan {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static int accountCounter;

    public static void init(Activity activity, final InitControl.Listener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete();
            }
        });
    }

    public static void login(Activity activity, final LoginControl.Listener listener) {
        int n = ++accountCounter;
        final LoginResult result = new LoginResult("gfan_" + activity.getPackageName() + "_" + n, "gfanuser" + n);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    public static void logout(Activity activity, final LogoutControl.Listener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.logout(true);
            }
        });
    }

    public static void exit(Activity activity, final ExitControl.Listener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.exit(true);
            }
        });
    }

    public static void pay(Activity activity, String orderId, int amount, String name, String desc, String passback,
                           final GfanPay.Listener listener) {
        GfanPayResult.StatusCode status = GfanPayResult.StatusCode.UserBreak;
        if (nextPayPaid) {
            nextPayPaid = false;
            status = GfanPayResult.StatusCode.Success;
        }
        final GfanPayResult result = new GfanPayResult(orderId, status);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }
}
