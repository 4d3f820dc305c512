// Stand-in for the iQiyi game SDK: init succeeds with the game id kept; login answers code 1 with a user made from the game id and a counter, an account switch answers a new user, logout (the exit dialog) answers exitGame; pay answers 3 (failed) unless a test set nextPayPaid (then 2). Answers come on the main thread through the listeners added.
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;

public class GamePlatform {

    /** A test sets this to make the next payment answer "paid"; it is cleared by that payment. */
    public static boolean nextPayPaid;

    private static final GamePlatform instance = new GamePlatform();
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private String gameId;
    private LoginListener loginListener;
    private PayListener payListener;
    private GameUser user;
    private String server;

    public static GamePlatform getInstance() {
        return instance;
    }

    public void initApplication(Application application) {
        this.application = application;
    }

    public void initPlatform(Activity activity, String gameId, final GamePlatformInitListener listener) {
        this.gameId = gameId;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public void addLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void addPaymentListener(PayListener listener) {
        payListener = listener;
    }

    public void iqiyiUserLogin(Activity activity) {
        final GameUser u = newUser();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.loginResult(1, u);
                }
            }
        });
    }

    public void iqiyiChangeAccount(Activity activity) {
        final GameUser u = newUser();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.changeAccountSuccess(1, u);
                }
            }
        });
    }

    public void iqiyiUserLogout(Activity activity) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.exitGame();
                }
            }
        });
    }

    public void initSliderBar(Activity activity) {
    }

    public void enterGame(Activity activity, String serverId) {
        server = serverId;
    }

    public void createRole(Activity activity, String serverId) {
        server = serverId;
    }

    public void iqiyiPayment(Activity activity, int money, String userId, String serverId, String orderId, String ext) {
        final int code;
        if (nextPayPaid) {
            nextPayPaid = false;
            code = 2;
        } else {
            code = 3;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (payListener != null) {
                    payListener.paymentResult(code);
                }
            }
        });
    }

    private GameUser newUser() {
        int n = ++accountCounter;
        user = new GameUser("iqiyi_" + gameId + "_" + n);
        return user;
    }
}
