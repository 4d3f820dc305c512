// Stand-in for the LieBao (LB) SDK pay plugin: answers cancelled (-1) unless a test set nextPayPaid (then 1).
package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;

public class LBPay {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final LBPay INSTANCE = new LBPay();

    public static LBPay getInstance() {
        return INSTANCE;
    }

    public void pay(PayParams params) {
        if (nextPayPaid) {
            nextPayPaid = false;
            LBSDK.getInstance().dispatch("pay", new Response(1));
        } else {
            LBSDK.getInstance().dispatch("pay", new Response(-1));
        }
    }
}
