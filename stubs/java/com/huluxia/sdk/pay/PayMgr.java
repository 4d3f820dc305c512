// Stand-in for the HuLuXia SDK pay manager: the pay screen answers at once through the pay event (1033), not paid (cancelled) unless a test set nextPayPaid.
package com.huluxia.sdk.pay;

import android.app.Activity;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;

public class PayMgr {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final PayMgr instance = new PayMgr();

    public static PayMgr getInstance() {
        return instance;
    }

    public void goToPayActivity(Activity activity, OrderInfo info) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        PayCode code = paid ? new PayCode(true, "支付成功: " + info.orderNo) : new PayCode(false, "取消支付: " + info.orderNo);
        EventNotifyCenter.notifyEvent(SdkEvent.class, 1033, code, "hlx");
    }
}
