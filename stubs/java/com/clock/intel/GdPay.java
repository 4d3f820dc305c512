// Stand-in for the YouYi (GdPay) SDK: init succeeds (1); login answers with an open id made from the game id and a counter (an error before init); pay answers with the order in the extras, cancelled (pay_result_id 722023) unless a test set nextPayPaid (result code 100).
package com.clock.intel;

import android.app.Activity;
import android.content.Intent;

public class GdPay {
    /** Set by a test: the next pay answers paid (100) instead of cancelled. Reset after use. */
    public static boolean nextPayPaid = false;

    private static String gameId;
    private static int loginCount = 0;
    private static int orderCount = 0;

    public static void init(Activity activity, GdInitListener listener, String gameId, String channelId) {
        GdPay.gameId = gameId;
        listener.onInitFinish(1, "init success");
    }

    public static void login(Activity activity, OnLoginListener listener) {
        if (gameId == null) {
            listener.onReslut(new LgResult(-1, null, "not init"));
            return;
        }
        loginCount++;
        listener.onReslut(new LgResult(200, gameId + "_" + loginCount, "login success"));
    }

    public static void requestPay(Activity activity, boolean showDialog, int priceCents, int count, String price,
                                  String productName, String orderId, int payType, String passback, GdPayListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        orderCount++;
        Intent data = new Intent();
        data.putExtra("order_price", priceCents);
        data.putExtra("order_id", orderId);
        data.putExtra("pay_order_id", "gd_" + orderId + "_" + orderCount);
        if (paid) {
            data.putExtra("pay_result_id", "0");
            data.putExtra("pay_result_msg", "pay success");
            listener.onPayResult(0, 100, data);
        } else {
            data.putExtra("pay_result_id", "722023");
            data.putExtra("pay_result_msg", "pay cancelled");
            listener.onPayResult(0, 0, data);
        }
    }
}
