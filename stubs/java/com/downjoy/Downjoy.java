// Stand-in for the Downjoy (Dangle) SDK: the login dialog answers 2000 with an account made from the app's package and a counter; the exit dialog confirms (2000); the pay dialog answers 2002 (cancelled) unless a test set nextPayPaid; role data answers "true".
package com.downjoy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Downjoy {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static final Downjoy INSTANCE = new Downjoy();

    private int loginCount;
    private int orderCount;
    private LoginInfo loginInfo;
    private LogoutListener logoutListener;
    private boolean showIconAfterLogin;
    private int initLocation;

    public static Downjoy getInstance() {
        return INSTANCE;
    }

    public void showDownjoyIconAfterLogined(boolean show) {
        showIconAfterLogin = show;
    }

    public void setInitLocation(int location) {
        initLocation = location;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
        int n = ++loginCount;
        String pkg = activity.getPackageName();
        final LoginInfo info = new LoginInfo(pkg + "-" + n, "dl_" + pkg + "_" + n, "dl_" + n, "dl-token-" + pkg + "-" + n, "登录成功");
        loginInfo = info;
        post(new Runnable() {
            @Override
            public void run() {
                listener.callback(2000, info);
            }
        });
    }

    public void openPaymentDialog(Activity activity, float money, String arg1, String productName, String body,
                                  String callbackInfo, String ext, String arg6, String arg7, String arg8, String arg9,
                                  String sign, final CallbackListener<String> listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        final String order = "dj" + (++orderCount);
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.callback(2000, order);
                } else {
                    listener.callback(2002, "用户取消支付");
                }
            }
        });
    }

    public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.callback(2000, "退出");
            }
        });
    }

    public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName, long createTime,
                                   long levelTime, String roleLevel, int type, final ResultListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult("true");
            }
        });
    }

    public void resume(Activity activity) {
    }

    public void pause() {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
