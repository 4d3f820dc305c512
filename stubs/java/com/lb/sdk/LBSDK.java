// Stand-in for the LieBao (LB) SDK core: init (reads the app key from the manifest's THIRD_PUBLIC_KEY, answers code 1), the listener, and lifecycle calls that keep no state.
package com.lb.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;
import com.lb.sdk.listener.ILBSDKListener;

public class LBSDK {

    private static final LBSDK INSTANCE = new LBSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ILBSDKListener listener;
    private String appName;
    private String appKey;

    public static LBSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        appName = activity.getPackageName();
        appKey = "";
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(appName, PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("THIRD_PUBLIC_KEY") != null) {
                appKey = info.metaData.get("THIRD_PUBLIC_KEY").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(new Response(1));
                }
            }
        });
    }

    public void setSDKListener(ILBSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the plugin classes (LBUser, LBPay) to answer through the listener: kind is "login",
     * "logout", "exit" or "pay"; a login answer is a LoginResult.
     */
    public void dispatch(final String kind, final Object result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if ("login".equals(kind)) {
                    listener.onLoginResult((LoginResult) result);
                } else if ("logout".equals(kind)) {
                    listener.onLogout((Response) result);
                } else if ("exit".equals(kind)) {
                    listener.onExit((Response) result);
                } else if ("pay".equals(kind)) {
                    listener.onPayResult((Response) result);
                }
            }
        });
    }

    /** The package name given at init, or null before init. */
    public String getAppName() {
        return appName;
    }

    /** The app key read at init (used to sign login results), or null before init. */
    public String getAppKey() {
        return appKey;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onBackPressed() {
    }
}
