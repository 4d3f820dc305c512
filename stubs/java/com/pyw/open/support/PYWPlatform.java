// Stand-in for the PengYouWan SDK platform: login answers event 1 with a user made from the app's package and a counter, logout event 3, exit event 7, pay event 6 (cancelled) unless a test set nextPayPaid (then event 2); all through the listener given to initSDK, on the main looper.
package com.pyw.open.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PYWPlatform {
    /** A test sets this to get one paid answer (event 2) from the next openChargeCenter. */
    public static boolean nextPayPaid = false;

    private static OnSDKEventListener listener;
    private static String appName;
    private static int loginCount;

    public static void initSDK(Application application, Activity activity, OnSDKEventListener onSDKEventListener) {
        listener = onSDKEventListener;
        appName = application.getPackageName();
    }

    public static void openLogin(Activity activity) {
        loginCount++;
        String userId = "pyw_" + appName + "_" + loginCount;
        Bundle bundle = new Bundle();
        bundle.putSerializable("sdk_extra_user", new User(userId, "token_" + userId));
        send(1, bundle);
    }

    public static void logout() {
        send(3, new Bundle());
    }

    public static void exit(Activity activity) {
        send(7, new Bundle());
    }

    public static void openChargeCenter(Activity activity, Map map, boolean b) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        Bundle bundle = new Bundle();
        bundle.putString("order_id", String.valueOf(map.get("order_id")));
        send(paid ? 2 : 6, bundle);
    }

    public static void getRoleMessage(Activity activity, Map map) {
    }

    public static void onStart() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static void onRestart() {
    }

    public static void onDestroy() {
    }

    private static void send(final int event, final Bundle bundle) {
        final OnSDKEventListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onEvent(event, bundle);
            }
        });
    }
}
