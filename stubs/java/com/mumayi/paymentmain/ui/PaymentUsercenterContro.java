// Stand-in for the MuMaYi pay SDK user centre: pay answers through the trade callback as failed (user cancelled) unless a test set nextPayPaid; clearing accounts logs the user out; the float button is only a flag.
package com.mumayi.paymentmain.ui;

import android.app.Activity;
import android.content.Intent;

public class PaymentUsercenterContro {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private final PaymentCenterInstance center;
    private boolean floatShown;

    PaymentUsercenterContro(PaymentCenterInstance center) {
        this.center = center;
    }

    public void pay(Activity activity, String productName, final String priceYuan, final String orderId) {
        center.main.post(new Runnable() {
            @Override
            public void run() {
                if (center.tradeCallback == null) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("orderId", orderId);
                data.putExtra("productPrice", priceYuan);
                if (center.userUid != null && nextPayPaid) {
                    nextPayPaid = false;
                    center.tradeCallback.onTradeSuccess(orderId, 0, data);
                } else {
                    center.tradeCallback.onTradeFail(orderId, center.userUid == null ? 1 : 2, data);
                }
            }
        });
    }

    public void clearAllAccount() {
        center.userUid = null;
    }

    public void showFloat() {
        floatShown = center.userUid != null;
    }

    public void closeFloat() {
        floatShown = false;
    }
}
