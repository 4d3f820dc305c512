// Stand-in for the Gionee online game SDK pay: the order is created (onCreateOrderSuccess), then the pay answers onPayFail (cancelled by the user) unless a test set nextPayPaid (then onPaySuccess), on the main thread.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GamePayManager {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final GamePayManager instance = new GamePayManager();

    public static GamePayManager getInstance() {
        return instance;
    }

    public void pay(Activity activity, final GameOrder order, String apiKey) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (order.callback == null) {
                    return;
                }
                order.callback.onCreateOrderSuccess(order.outOrderNo);
                if (paid) {
                    order.callback.onPaySuccess();
                } else {
                    order.callback.onPayFail(new Exception("用户取消支付: " + order.outOrderNo));
                }
            }
        });
    }
}
