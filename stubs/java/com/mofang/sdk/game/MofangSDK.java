// Stand-in for the Mofang game SDK: init succeeds, login makes an account from the game id given to init and a counter, pay answers cancelled (10001) unless a test set nextPayPaid (then 10000).
package com.mofang.sdk.game;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.mofang.sdk.game.logic.LoginCallback;
import com.mofang.sdk.game.logic.PayCallback;
import com.mofang.sdk.game.logic.bean.PayParam;

public class MofangSDK {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final MofangSDK INSTANCE = new MofangSDK();
    private static int accountCounter;
    private static int tradeCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String gameId;

    public static MofangSDK ins() {
        return INSTANCE;
    }

    public void init(Application application, String id, String publicKey, boolean debug) {
        gameId = id;
    }

    public void login(Activity activity, boolean auto, final LoginCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null) {
                    callback.onCancle();
                    return;
                }
                int n = ++accountCounter;
                long uid = 10000000L + n;
                callback.onLogin(gameId + "_" + uid, "mf" + n, uid,
                        "mfsession_" + gameId + "_" + n + "_" + System.currentTimeMillis());
            }
        });
    }

    public void pay(Activity activity, final PayParam param, final PayCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String tradeNo = "mf" + gameId + "_" + (++tradeCounter);
                if (nextPayPaid) {
                    nextPayPaid = false;
                    callback.onComplete(10000, tradeNo);
                } else {
                    callback.onComplete(10001, tradeNo);
                }
            }
        });
    }
}
