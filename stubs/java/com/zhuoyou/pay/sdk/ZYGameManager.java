// Stand-in for the ZhuoYi SDK: login logs in an account made from the app's package and a counter and calls the listener's login(); init then hands that user over (fails when none); loginCheck compares the token with the one issued; pay answers failed unless a test set nextPayPaid.
package com.zhuoyou.pay.sdk;

import android.app.Activity;
import android.app.Application;

import com.zhuoyou.pay.sdk.account.UserInfo;
import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.IZYLoginCheckListener;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYLoginListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

public class ZYGameManager {
    /** Set by a test: the next pay answers paid instead of failed. Reset after use. */
    public static boolean nextPayPaid = false;

    private static UserInfo user;
    private static int loginCount = 0;

    public static void initSDK(Application application) {
    }

    public static void login(Activity activity, ZYLoginListener listener, int orientation) {
        loginCount++;
        int openId = 100000 + loginCount;
        user = new UserInfo(openId, "token_" + openId, activity.getPackageName() + "_" + loginCount);
        listener.login();
    }

    public static void init(Activity activity, ZYInitListener listener) {
        if (user == null) {
            listener.iniFail("not logged in");
        } else {
            listener.iniSuccess(user);
        }
    }

    public static void loginCheck(Activity activity, int openId, String accessToken, IZYLoginCheckListener listener) {
        if (user != null && user.getOpenId() == openId && user.getAccessToken().equals(accessToken)) {
            listener.checkResult("0", "login valid");
        } else {
            listener.checkResult("1", "login invalid");
        }
    }

    public static void pay(PayParams params, Activity activity, ZYRechargeListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            listener.success(params, "pay success");
        } else {
            listener.fail(params, "pay cancelled");
        }
    }

    public static void onConfigurationChanged(Activity activity) {
    }
}
