// Stand-in for the China Mobile (Migu) game billing SDK: init succeeds, billing answers cancelled (3) unless a test set nextPayPaid (then 1), exit is confirmed.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {

    /** A test sets this to make the next billing answer "paid"; it is cleared by that billing. */
    public static boolean nextPayPaid;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity) {
        inited = true;
    }

    public static void doBilling(Activity activity, int billingType, final String billingIndex, final String cpParam,
                                 int useSms, final IPayCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!inited) {
                    callback.onResult(2, billingIndex, "未初始化");
                } else if (nextPayPaid) {
                    nextPayPaid = false;
                    callback.onResult(1, billingIndex, cpParam);
                } else {
                    callback.onResult(3, billingIndex, "用户取消");
                }
            }
        });
    }

    public static void exit(Activity activity, final GameExitCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onConfirmExit();
            }
        });
    }
}
