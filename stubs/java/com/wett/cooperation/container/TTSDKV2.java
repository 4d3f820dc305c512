// Stand-in for the TT game SDK: init succeeds; login answers with an account made from the login type the game gives, the app's package and a counter; logout calls the logout listener; uninit (exit) confirms; pay answers failed (-1) unless a test set nextPayPaid.
package com.wett.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

/**
 * Callbacks run inside each call rather than on a looper. Login before init, or after uninit,
 * answers -1; otherwise it sets uid and session from a counter that never resets, so the first uid
 * is loginType_1. Logout clears both, making isLogin false, and calls the logout listener only if
 * one was set. Pay reads and clears nextPayPaid on every call, and the float view, role report and
 * lifecycle hooks do nothing.
 */
public class TTSDKV2 {
    /** Set by a test: the next pay answers paid (0) instead of failed (-1). Reset after use. */
    public static boolean nextPayPaid = false;

    private static final TTSDKV2 INSTANCE = new TTSDKV2();
    private static int loginCount = 0;

    private String packageName = "";
    private boolean inited = false;
    private String uid;
    private String session;
    private SdkCallback<String> logoutListener;

    public static TTSDKV2 getInstance() {
        return INSTANCE;
    }

    public void prepare(Application application) {
        packageName = application.getPackageName();
    }

    public void init(Activity activity, GameInfo gameInfo, boolean debug, int orientation, SdkCallback<String> callback) {
        packageName = activity.getPackageName();
        inited = true;
        callback.onResult(0, "init success");
    }

    public void login(Activity activity, String loginType, SdkCallback<String> callback) {
        if (!inited) {
            callback.onResult(-1, "not init");
            return;
        }
        loginCount++;
        uid = loginType + "_" + loginCount;
        session = "session_" + packageName + "_" + loginCount;
        callback.onResult(0, "{\"uid\":\"" + uid + "\",\"session\":\"" + session + "\"}");
    }

    public void logout(Activity activity) {
        uid = null;
        session = null;
        if (logoutListener != null) {
            logoutListener.onResult(0, "logout");
        }
    }

    public void uninit(Activity activity, SdkCallback<String> callback) {
        inited = false;
        callback.onResult(0, "exit");
    }

    public void setLogoutListener(SdkCallback<String> listener) {
        logoutListener = listener;
    }

    public boolean isLogin() {
        return uid != null;
    }

    public String getUid() {
        return uid;
    }

    public String getSession() {
        return session;
    }

    public String getDevicesId() {
        return "device_" + packageName;
    }

    public void showFloatView(Activity activity) {
    }

    public void hideFloatView(Activity activity) {
    }

    public void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            callback.onResult(0, "{\"cpTradeNo\":\"" + payInfo.getCpTradeNo() + "\",\"state\":\"paid\"}");
        } else {
            callback.onResult(-1, "{\"cpTradeNo\":\"" + payInfo.getCpTradeNo() + "\",\"state\":\"failed\"}");
        }
    }

    public void submitGameRoleInfo(Activity activity, String action, int zoneId, String zoneName, String roleId,
                                   String roleName, int level, int vip, long power, String extJson) {
    }

    public void onCreate(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
