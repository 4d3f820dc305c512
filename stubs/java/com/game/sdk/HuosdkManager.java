// Stand-in for the Huosdk channel SDK manager: init succeeds; showLogin answers the login listener with a member id/token made from the app's package and a counter; logout answers type 1; pay answers -2 (cancel) unless a test set nextPayPaid.
package com.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

/**
 * No login, pay or float window is shown. setDirectLogin, setFloatInitXY and the float-view calls
 * only set fields that nothing reads, and loginError and logoutError are never called.
 */
public class HuosdkManager {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static final HuosdkManager INSTANCE = new HuosdkManager();

    private String appName;
    private int loginCount;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private boolean directLogin;
    private int floatX;
    private int floatY;
    private boolean floatShown;

    public static HuosdkManager getInstance() {
        return INSTANCE;
    }

    public void setDirectLogin(boolean directLogin) {
        this.directLogin = directLogin;
    }

    public void setFloatInitXY(int x, int y) {
        floatX = x;
        floatY = y;
    }

    public void initSdk(Activity activity, final OnInitSdkListener listener) {
        if (activity == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.initError("-1", "context is null");
                }
            });
            return;
        }
        appName = activity.getPackageName();
        post(new Runnable() {
            @Override
            public void run() {
                listener.initSuccess("1", "init success");
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * The showLogin flag is ignored. Only the listener registered before this call is told,
     * because it is captured here; after recycle, the result is dropped.
     */
    public void showLogin(boolean showLogin) {
        final LogincallBack user = new LogincallBack();
        int n = ++loginCount;
        user.mem_id = appName + "-" + n;
        user.user_token = "huo-token-" + appName + "-" + n;
        final OnLoginListener listener = loginListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.loginSuccess(user);
                }
            }
        });
    }

    public void logout() {
        final OnLogoutListener listener = logoutListener;
        floatShown = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.logoutSuccess(1, "1", "logout success");
                }
            }
        });
    }

    /**
     * Unlike login and logout, this listener is called without a null check, so a null listener
     * throws on the main thread.
     */
    public void showPay(CustomPayParam param, final OnPaymentListener listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    PaymentCallbackInfo info = new PaymentCallbackInfo();
                    info.msg = "支付成功";
                    listener.paymentSuccess(info);
                } else {
                    PaymentErrorMsg error = new PaymentErrorMsg();
                    error.code = -2;
                    error.msg = "取消支付";
                    listener.paymentError(error);
                }
            }
        });
    }

    public void showFloatView() {
        floatShown = true;
    }

    public void removeFloatView() {
        floatShown = false;
    }

    public void recycle() {
        floatShown = false;
        loginListener = null;
        logoutListener = null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
