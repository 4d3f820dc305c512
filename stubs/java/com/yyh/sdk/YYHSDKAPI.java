// Stand-in for the YingYongHui SDK: login answers with an account made from the init app id and a counter (an error before init); logout calls the init's account callback; pay answers cancelled unless a test set nextPayPaid; no splash or toolbar is drawn.
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;

public class YYHSDKAPI {
    /** Set by a test: the next pay answers paid instead of cancelled. Reset after use. */
    public static boolean nextPayPaid = false;

    private static CPInfo cpInfo;
    private static AccountCallback accountCallback;
    private static int loginCount = 0;

    public static void startSplash(Activity activity, int orientation, int millis) {
    }

    public static void init(Activity activity, CPInfo info, AccountCallback callback) {
        cpInfo = info;
        accountCallback = callback;
    }

    public static void login(Activity activity, LoginCallback callback) {
        if (cpInfo == null) {
            callback.onLoginError(activity, new ErrorMsg(-1, "not init"));
            return;
        }
        loginCount++;
        callback.onLoginSuccess(activity, new Account("yyh_" + cpInfo.appId + "_" + loginCount));
    }

    public static void logout() {
        if (accountCallback != null) {
            accountCallback.onLogout();
        }
    }

    public static void showToolbar(boolean show) {
    }

    public static void startPay(Activity activity, PayParams params, PayResultCallback callback) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayCanceled();
        }
    }
}
