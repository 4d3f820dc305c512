// Stand-in for YSDK (Tencent Yingyongbao SDK): login on any platform succeeds with an open id made from the platform, the app's package and a counter, through the registered UserListener; the login record serves getLoginRecord until logout; pay answers cancelled (flag 4001) unless a test set nextPayPaid; anti-addiction keeps its listener and sends no instruction; on the main looper.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    /** A test sets this to get one paid answer (ret 0, payState 0) from the next buyGoods or recharge. */
    public static boolean nextPayPaid = false;

    private static String appName;
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static UserLoginRet record;
    private static int loginCount;

    public static void onCreate(Activity activity) {
        appName = activity.getPackageName();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void login(ePlatform platform) {
        loginCount++;
        String openId = platform.name() + "_" + appName + "_" + loginCount;
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 0;
        ret.msg = "登录成功";
        ret.platform = platform.ordinal() + 1;
        ret.open_id = openId;
        ret.pf = "ysdk-" + platform.name().toLowerCase();
        ret.pf_key = "pfkey_" + openId;
        ret.setTokens("at_" + openId, "pt_" + openId);
        record = ret;
        final UserListener l = userListener;
        if (l == null) {
            return;
        }
        final UserLoginRet notify = new UserLoginRet();
        getLoginRecord(notify);
        post(new Runnable() {
            @Override
            public void run() {
                l.OnLoginNotify(notify);
            }
        });
    }

    public static void logout() {
        record = null;
    }

    public static int getLoginRecord(UserLoginRet ret) {
        UserLoginRet r = record;
        if (r == null) {
            ret.flag = 3100;
            ret.msg = "未登录";
            return ret.flag;
        }
        ret.flag = r.flag;
        ret.msg = r.msg;
        ret.platform = r.platform;
        ret.open_id = r.open_id;
        ret.pf = r.pf;
        ret.pf_key = r.pf_key;
        ret.setTokens(r.getAccessToken(), r.getPayToken());
        return ret.flag;
    }

    public static void buyGoods(String orderId, String productId, byte[] appResData, String ext, PayListener listener) {
        answerPay(0, ext, listener);
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ext, PayListener listener) {
        int amount;
        try {
            amount = Integer.parseInt(saveValue);
        } catch (Exception e) {
            amount = 0;
        }
        answerPay(amount, ext, listener);
    }

    private static void answerPay(int amount, String ext, final PayListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        final PayRet ret = new PayRet();
        if (paid) {
            ret.ret = 0;
            ret.payState = 0;
            ret.realSaveNum = amount;
        } else {
            ret.ret = -1;
            ret.payState = 1;
            ret.flag = 4001;
        }
        ret.extendInfo = ext;
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiAddictGameStart() {
    }

    public static void setAntiAddictGameEnd() {
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
