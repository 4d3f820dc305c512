// Stand-in for the TianYuYou SDK: init answers 1; login answers 2 with a session id made from the package and a counter; pay answers 6 (cancelled) unless a test set nextPayPaid (then 4); the exit key confirms the channel exit; all through the listener given to TYRInit, on the main looper.
package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

/**
 * One shared instance keeps the listener and package name from TYRInit. Login and pay before
 * TYRInit return without a callback, though pay still clears nextPayPaid first. The login counter
 * never resets, so the first session id ends in 1 and the second in 2. onKeyDown never calls
 * onGameExcit, and the lifecycle, logout and role-report hooks have empty bodies.
 */
public class TYRSDK {
    /** A test sets this to get one paid answer (code 4) from the next pay. */
    public static boolean nextPayPaid = false;

    private static final TYRSDK INSTANCE = new TYRSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TYRSDKListener listener;
    private String appName;
    private int loginCount;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public void onAppCreate(Application application) {
    }

    public void onAppAttachBaseContext(Application application, Context base) {
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate(Application application) {
    }

    public void TYRInit(Activity activity, final TYRSDKListener sdkListener) {
        listener = sdkListener;
        appName = activity.getPackageName();
        main.post(new Runnable() {
            @Override
            public void run() {
                sdkListener.onInitChange(1, "初始化成功");
            }
        });
    }

    public void runOnMainThread(Runnable runnable) {
        main.post(runnable);
    }

    public void login() {
        final TYRSDKListener l = listener;
        if (l == null) {
            return;
        }
        loginCount++;
        final TYRLoginBean bean = new TYRLoginBean("tyr_" + appName + "_" + loginCount);
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onLoginChange(2, bean);
            }
        });
    }

    public void setGameLogOut(Activity activity) {
    }

    public void onKeyDown(Activity activity, final ITYRBackCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onChannelExcit();
            }
        });
    }

    public void pay(TYRPayGameParams params) {
        final TYRSDKListener l = listener;
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (l == null) {
            return;
        }
        final TYRPayBean bean = new TYRPayBean();
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onPayResult(paid ? 4 : 6, bean);
            }
        });
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public void onNewIntent(Intent intent, Activity activity) {
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }
}
