// Stand-in for the TianCheng pay SDK (pays through WeChat): WeChat is not installed here, so every request answers unpaid (0) unless a test set nextPayPaid (then 1), with the caller's passback, on the main looper.
package com.android.game.paymanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ReqPayManager {
    /** A test sets this to get one paid answer (status 1) from the next sendReq. */
    public static boolean nextPayPaid = false;

    private static ReqPayManager instance;

    public static ReqPayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new ReqPayManager();
        }
        return instance;
    }

    public void sendReq(String wxAppId, String productId, double price, String orderId, String roleName, int level,
                        String roleId, String ext, final String passBack, final PayListener listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.payResult(paid ? 1 : 0, passBack);
            }
        });
    }
}
