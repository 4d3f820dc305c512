// Stand-in for the 4399 game SDK: init succeeds, login makes an account from the configured game key and a counter, logout answers through the init listener, recharge answers unpaid unless a test set nextPayPaid, quit is confirmed.
package cn.m4399.operate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OperateCenter {

    /** A test sets this to make the next recharge answer "paid"; it is cleared by that recharge. */
    public static boolean nextPayPaid;

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String msg);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public interface OnInitGloabListener {
        void onInitFinished(boolean success, User user);

        void onUserAccountLogout(boolean success, int resultCode);

        void onSwitchUserAccountFinished(boolean success, User user);
    }

    private static final OperateCenter INSTANCE = new OperateCenter();
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OperateCenterConfig config;
    private OnInitGloabListener initListener;
    private User currentUser;

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Activity activity, final OnInitGloabListener listener) {
        initListener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(config != null, currentUser);
            }
        });
    }

    /**
     * Shows no sign-in screen. Once init and setConfig have run, it answers success on the next
     * main-loop turn with a made-up uid, whereas the real 4399 SDK has the player sign in.
     */
    public void login(Activity activity, final OnLoginFinishedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (initListener == null || config == null) {
                    listener.onLoginFinished(false, 1, null);
                    return;
                }
                int n = ++accountCounter;
                currentUser = new User("4399_" + config.gameKey + "_" + n);
                listener.onLoginFinished(true, 0, currentUser);
            }
        });
    }

    public void logout() {
        currentUser = null;
        final OnInitGloabListener listener = initListener;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserAccountLogout(true, 0);
                }
            });
        }
    }

    /**
     * Charges nothing and ignores the amount, order id and product name. Only nextPayPaid decides
     * the answer, whereas the real SDK runs its own pay screen.
     */
    public void recharge(Activity activity, int yuan, String orderId, String productName,
                         final OnRechargeFinishedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (nextPayPaid) {
                    nextPayPaid = false;
                    listener.onRechargeFinished(true, 0, "充值成功");
                } else {
                    listener.onRechargeFinished(false, 1, "用户取消充值");
                }
            }
        });
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQuitGame(true);
            }
        });
    }

    public void destroy() {
        initListener = null;
    }
}
