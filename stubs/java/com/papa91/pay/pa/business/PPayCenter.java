// Stand-in for the papa91 (WuFan) SDK: login (after init) answers with an open uid made from the app's package and a counter; changeAccount logs a new account in; loginOut (exit) answers done; pay answers cancelled (5002) unless a test set nextPayPaid.
package com.papa91.pay.pa.business;

import android.app.Activity;
import android.app.Application;

import com.papa91.pay.callback.PPLoginCallBack;
import com.papa91.pay.callback.PPayCallback;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.dto.LogoutResult;

public class PPayCenter {
    /** Set by a test: the next pay answers paid (5000) instead of cancelled (5002). Reset after use. */
    public static boolean nextPayPaid = false;

    private static String packageName;
    private static boolean inited = false;
    private static int loginCount = 0;

    public static void initConfig(Application application) {
        packageName = application.getPackageName();
    }

    public static void init(Activity activity) {
        packageName = activity.getPackageName();
        inited = true;
    }

    public static void login(Activity activity, PPLoginCallBack callBack) {
        if (!inited) {
            callBack.onLoginFinish(new LoginResult(8888, 0, "not init"));
            return;
        }
        callBack.onLoginFinish(newAccount());
    }

    public static void changeAccount(PPLoginCallBack callBack) {
        callBack.onLoginFinish(newAccount());
    }

    private static LoginResult newAccount() {
        loginCount++;
        int openUid = (packageName.hashCode() & 0xffff) * 1000 + loginCount;
        return new LoginResult(1001, openUid, "login success");
    }

    public static void loginFinish(Activity activity) {
    }

    public static void loginOut(Activity activity, int openUid, PpaLogoutCallback callback) {
        callback.onLoginOut(new LogoutResult(1001));
    }

    public static void pay(PaayArg arg, PPayCallback callback) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        callback.onPayFinished(paid ? 5000 : 5002);
    }

    public static void createRole(String roleName, String serverId) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void destroy() {
    }
}
