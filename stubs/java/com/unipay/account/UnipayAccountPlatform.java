// Stand-in for the China Unicom (Wo) account SDK: init succeeds, login makes an account from the app id given to init and a counter, logout answers through its listener.
package com.unipay.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Login is posted to the main looper and answers -1 if init never ran; otherwise it stores a new
 * UserInfo. Logout and exitSDK clear that user at once, so getCurrentUserInfo then gives null.
 */
public class UnipayAccountPlatform {

    private static final UnipayAccountPlatform INSTANCE = new UnipayAccountPlatform();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static int accountCounter;

    private UserInfo currentUser;

    public static void init(Activity activity, String id, String key, final AccountAPI.OnInitResultListener listener) throws AccountAPI.BusyException {
        appId = id;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(0, "初始化成功");
            }
        });
    }

    public static UnipayAccountPlatform getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, final AccountAPI.OnLoginResultListener listener) throws AccountAPI.BusyException {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    listener.onLoginResult(-1);
                    return;
                }
                int n = ++accountCounter;
                currentUser = new UserInfo("wo_" + appId + "_" + n, "wouser" + n);
                listener.onLoginResult(0);
            }
        });
    }

    public UserInfo getCurrentUserInfo() {
        return currentUser;
    }

    public void logout(Activity activity, final AccountAPI.OnLogoutResultListener listener) {
        currentUser = null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLogoutResult(0, "注销成功");
            }
        });
    }

    public void exitSDK() {
        currentUser = null;
    }
}
