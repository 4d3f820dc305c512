// Stand-in for the GuoPan (flamingo) SDK API object: init answers 0 with the app id kept, login answers 0 with an account (uin, name) made from that app id and a counter, exit answers 1 (quit confirmed), role reports answer 0, and buy answers 4 (cancelled by the user) unless a test set nextPayPaid (then 0); -1 when not logged in. Answers come on the main thread.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GPApi implements IGPApi {

    /** A test sets this to make the next buy answer "paid"; it is cleared by that buy. */
    public static boolean nextPayPaid;

    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String appId;
    private String uin;
    private String accountName;

    GPApi() {
    }

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, final IGPSDKInitObsv obsv) {
        this.appId = appId;
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onInitFinish(new GPSDKInitResult(0));
            }
        });
    }

    @Override
    public void login(Activity activity, final IGPUserObsv obsv) {
        int n = ++accountCounter;
        uin = "gp_" + appId + "_" + n;
        accountName = "guopan_" + appId + "_" + n;
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onFinish(new GPUserResult(0));
            }
        });
    }

    @Override
    public String getLoginUin() {
        return uin;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public void logout() {
        uin = null;
        accountName = null;
    }

    @Override
    public void exit(final IGPExitObsv obsv) {
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onExitFinish(new GPExitResult(1));
            }
        });
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, final IGPUploadPlayerInfoObsv obsv) {
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onUploadFinish(new GPUploadPlayerInfoResult(0));
            }
        });
    }

    @Override
    public void buy(GPSDKGamePayment payment, final IGPPayObsv obsv) {
        final int code;
        if (uin == null) {
            code = -1;
        } else if (nextPayPaid) {
            nextPayPaid = false;
            code = 0;
        } else {
            code = 4;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                obsv.onPayFinish(new GPPayResult(code));
            }
        });
    }
}
