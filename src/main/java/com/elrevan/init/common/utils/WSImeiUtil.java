package com.elrevan.init.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class WSImeiUtil {

    /**
     * The first IMEI, or "" when there is none or the app may not read it.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei needs API 26 and the phone-state permission. Catching Throwable covers both
            // the missing method on older systems and the SecurityException.
            String imei = tm.getImei(0);
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Every slot's IMEI, comma-separated; "" when none can be read.
     */
    public static String getAllImei(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Slots with a null or empty IMEI add no entry. An exception stops the loop but keeps
            // the IMEIs already read.
            for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                String imei = tm.getImei(slot);
                if (!TextUtils.isEmpty(imei)) {
                    sb.append(sb.length() == 0 ? "" : ",").append(imei);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
