// Stand-in for the China Unicom (Wo) pay SDK: payOnline answers cancelled (3) unless a test set nextPayPaid (then 1); pause/resume keep no state.
package com.unicom.dcLoader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Utils {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final Utils INSTANCE = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String orderId, int resultCode, int resultInfoCode, String reserved);
    }

    public static Utils getInstances() {
        return INSTANCE;
    }

    /**
     * Shows no payment screen, unlike the real SDK; code and passback are ignored.
     */
    public void payOnline(Activity activity, String code, String passback, final String orderId, final UnipayPayResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nextPayPaid) {
                    nextPayPaid = false;
                    listener.PayResult(orderId, 1, 0, "支付成功");
                } else {
                    listener.PayResult(orderId, 3, 0, "用户取消支付");
                }
            }
        });
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }
}
