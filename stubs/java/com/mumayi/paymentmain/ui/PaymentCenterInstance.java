// Stand-in for the MuMaYi pay SDK centre: login makes an account from the app key given to initial and a counter and answers through the login callback as JSON; holds the logout and trade callbacks and the role fields.
package com.mumayi.paymentmain.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mumayi.paymentmain.business.ILoginCallback;
import com.mumayi.paymentmain.business.ILogoutCallback;
import com.mumayi.paymentmain.business.ITradeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCenterInstance {

    private static PaymentCenterInstance instance;
    private static int accountCounter;

    final Handler main = new Handler(Looper.getMainLooper());
    String appKey;
    String appName;
    boolean testMode;
    ILoginCallback loginCallback;
    ILogoutCallback logoutCallback;
    ITradeCallback tradeCallback;
    String userUid;
    String userArea;
    String userName;
    int userLevel;
    private PaymentUsercenterContro usercenter;

    public static PaymentCenterInstance getInstance(Activity activity) {
        if (instance == null) {
            instance = new PaymentCenterInstance();
        }
        return instance;
    }

    public void initial(String appKey, String appName) {
        this.appKey = appKey;
        this.appName = appName;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setLoginCallBack(ILoginCallback callback) {
        loginCallback = callback;
    }

    public void setLogoutCallback(ILogoutCallback callback) {
        logoutCallback = callback;
    }

    public void setTradeCallback(ITradeCallback callback) {
        tradeCallback = callback;
    }

    /** Looks for a remembered account; none is kept between runs here. */
    public void findUserInfo() {
    }

    public PaymentUsercenterContro getUsercenterApi(Activity activity) {
        if (usercenter == null) {
            usercenter = new PaymentUsercenterContro(this);
        }
        return usercenter;
    }

    /**
     * Answers at once with a made-up account and shows nothing, unlike the MuMaYi SDK, whose login
     * opens its own login window for the user.
     */
    public void go2Login(Activity activity) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginCallback == null) {
                    return;
                }
                try {
                    if (appKey == null) {
                        loginCallback.onLoginFail(new JSONObject().put("login_state", "failed").toString(), "-1");
                        return;
                    }
                    int n = ++accountCounter;
                    userUid = "mmy_" + appKey + "_" + n;
                    JSONObject json = new JSONObject();
                    json.put("login_state", "success");
                    json.put("uname", "mmyuser" + n);
                    json.put("uid", userUid);
                    json.put("token", "mmytoken_" + appKey + "_" + n + "_" + System.currentTimeMillis());
                    json.put("session", "mmysession_" + n);
                    loginCallback.onLoginSuccess(json.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void setUserArea(String area) {
        userArea = area;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setUserLevel(int level) {
        userLevel = level;
    }
}
