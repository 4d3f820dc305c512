/*
 * Device and screen helpers built on system services, display metrics and Build. getDeviceId falls
 * back to WSGetDeviceid_UUID, and dip2px and getVersion delegate to WSUtils.
 */
package com.elrevan.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class WSDeviceUtil {

    public static int dip2px(Context context, float dpValue) {
        return WSUtils.dip2px(context, dpValue);
    }

    public static int px2sp(Context context, float pxValue) {
        // Rounds half up for positive values. With scaledDensity 3, 31 px gives 10.33+0.5, which
        // becomes 10, and 32 px gives 10.67+0.5, which becomes 11.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The device's ANDROID_ID, or this installation's id when the system has none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // The fallback lives in the app's files dir, so it is regenerated once the app's data
            // is cleared.
            return WSGetDeviceid_UUID.id(context);
        }
        return androidId;
    }

    public static String getModelAndProDuct(Context context) {
        // context is unused. The result depends only on Build, for example "Pixel 7_panther".
        return Build.MODEL + "_" + Build.PRODUCT;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getWindowHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersion(Context context) {
        return WSUtils.getVersionName(context);
    }
}
