// Stand-in for the Gionee offline game SDK pay: answers onFail "6001" (cancelled by the user) unless a test set nextPayPaid (then onSuccess), on the main thread.
package com.gionee.game.offlinesdk.floatwindow.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GamePlayByTradeData {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final GamePlayByTradeData instance = new GamePlayByTradeData();

    public static GamePlayByTradeData getInstance() {
        return instance;
    }

    public void pay(Activity activity, final OrderInfo orderInfo, final PayGameCallback callback) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onFail("6001", "用户取消支付: " + orderInfo.cpOrderNum);
                }
            }
        });
    }
}
