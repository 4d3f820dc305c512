// Stand-in for the MCH SDK API: setParams keeps the game id, init succeeds; login (screen or auto) answers 1 with an account made from the game id and a counter (auto login keeps the last account), logout answers "1" through the logout callback, the exit dialog answers -2 (exit chosen), role upload answers "1", pay answers "-1" (not paid) unless a test set nextPayPaid (then "0"). Answers come on the main thread.
package com.mchsdk.open;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class MCApi {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String gameId;
    private Application application;
    private LogoutCallback logoutCallback;
    private GPUserResult current;
    private GPUserResult last;

    MCApi() {
    }

    public void setParams(String promoteId, String promoteAccount, String gameId, String gameAppId, String gameName,
                          String signKey, String url) {
        this.gameId = gameId;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void startlogin(Activity activity, IGPUserObsv obsv) {
        int n = ++accountCounter;
        answerLogin(new GPUserResult(1, "mch_" + gameId + "_" + n, "mchuser_" + gameId + "_" + n,
                "mchtoken_" + gameId + "_" + n + "_" + System.currentTimeMillis()), obsv);
    }

    public void autoLogin(Activity activity, IGPUserObsv obsv) {
        if (last == null) {
            startlogin(activity, obsv);
        } else {
            answerLogin(last, obsv);
        }
    }

    private void answerLogin(final GPUserResult result, final IGPUserObsv obsv) {
        current = result;
        last = result;
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onFinish(result);
            }
        });
    }

    public void loginout(Activity activity) {
        current = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (logoutCallback != null) {
                    logoutCallback.logoutResult("1");
                }
            }
        });
    }

    public void payNew(Activity activity, OrderInfo orderInfo, final PayCallback callback) {
        final String code;
        if (nextPayPaid) {
            nextPayPaid = false;
            code = "0";
        } else {
            code = "-1";
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(code);
            }
        });
    }

    public void uploadRole(RoleInfo roleInfo, final UploadRoleCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onUploadComplete("1");
            }
        });
    }

    public void exitDialog(Activity activity, final IGPExitObsv obsv) {
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onExitFinish(new GPExitResult(-2));
            }
        });
    }

    public void stopFloating(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
