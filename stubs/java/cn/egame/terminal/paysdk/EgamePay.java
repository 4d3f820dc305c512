// Stand-in for the China Telecom EGame pay SDK: no pay app here, so a pay answers cancel (unless a test set nextPayPaid); exit confirms.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class EgamePay {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, final EgamePayListener listener) {
        final Map<String, String> order = new HashMap<String, String>(params);
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.paySuccess(order);
                } else {
                    listener.payCancel(order);
                }
            }
        });
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.exit();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
