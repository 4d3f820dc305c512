// Stand-in for the JOSdk (GGDJW) channel SDK: init keeps the game id, login answers a token made from the game id and a counter, pay opens the (stand-in) pay screen for request code 10000, which answers failed unless a test set nextPayPaid.
package com.iplay.josdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.iplay.josdk.interfaces.LoginListener;
import com.iplay.josdk.pay.JOPayActivity;
import com.iplay.josdk.pay.PayScreenOrientation;

public class JOSdk {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static JOSdk instance;
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String gameId;

    private JOSdk(String gameId) {
        this.gameId = gameId;
    }

    public static void init(Application application, String gameId, String env) {
        instance = new JOSdk(gameId);
    }

    /** Null before init. */
    public static JOSdk getInstance() {
        return instance;
    }

    public void login(Activity activity, final LoginListener listener) {
        final int n = ++accountCounter;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, "jotoken_" + gameId + "_" + n + "_" + System.currentTimeMillis());
            }
        });
    }

    public void pay(Activity activity, String desc, String name, String price, String price2, String cpOrder,
                    String sign, int count, PayScreenOrientation orientation) {
        Intent intent = new Intent(activity, JOPayActivity.class);
        intent.putExtra("cp_order", cpOrder);
        intent.putExtra("price", price);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, JOPayActivity.REQUEST_CODE);
    }

    public void loginOut(boolean showTip) {
    }
}
