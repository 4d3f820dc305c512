/*
 * Static helpers for screen metrics, package info, assets, threads, network addresses and input
 * checks. objectToMap is the reflective piece: it flattens a bean into string form fields.
 */
package com.elrevan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WSUtils {

    public static int dip2px(Context context, float dpValue) {
        // Rounds half up for positive values. 9 dp at density 1.5 is 13.5+0.5, which becomes 14.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * A bean's non-null fields (its own and inherited, statics left out) as strings keyed by field
     * name: the backend's form keys.
     */
    public static Map<String, String> objectToMap(Object obj) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // Walks from the concrete class up to, but not including, Object, so inherited fields are
        // included.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // The subclass is visited first, so its field wins over a superclass field of the
                // same name. Synthetic fields, such as an inner class's outer reference, are
                // skipped.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                // Needed for private fields, which are all of the beans' fields.
                field.setAccessible(true);
                Object value = field.get(obj);
                // Null fields are left out, but primitives box to non-null values. An unset
                // WSThirdPayRequset still yields payPrice "0", while its null orderId has no key.
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            }
        }
        return map;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        // The second digit must be 3 to 9, so "13812345678" passes while "12012345678", a plus
        // sign or spaces fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNumeric(String str) {
        // Digits only, with at least one. "", "-1" and "1.5" all give false.
        return str != null && str.matches("\\d+");
    }

    /**
     * A text file from assets; "" when the context is null or the file cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        // Any read failure also gives "", so callers cannot tell a missing file from an empty one.
        if (context == null) {
            return "";
        }
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isMainThread() {
        // Compares the current thread's Looper with the main one. A worker thread with no Looper
        // gets null, so it gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; "" when there is none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Interfaces come in the order the platform lists them. The first one that is up and
            // has an IPv4 address wins, and context is unused.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are passed over, so an interface with only IPv6 contributes
                    // nothing.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppName(Context context) {
        // The label shown in the launcher, resolved through the package manager.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
