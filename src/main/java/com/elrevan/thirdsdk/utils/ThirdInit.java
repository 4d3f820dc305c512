/*
 * Reads this app's settings from the application meta-data in the manifest. The first getter to
 * run loads ApplicationInfo into a static cache, and every other getter reuses it. Each getter
 * checks for its key and returns the value as a string or parsed to an int. If the key is missing,
 * or any step throws, it returns "" or 0. getLocalVersion reads the version name directly and does
 * not use the cache.
 */
package com.elrevan.thirdsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ThirdInit {

    /**
     * Shared by all getters and filled on first use. If loading fails it stays null, so the next
     * getter call tries to load it again.
     */
    private static ApplicationInfo appInfo;

    /**
     * GET_META_DATA is what makes metaData populated. A null context or a failed lookup leaves
     * appInfo as it was.
     */
    private static void getInstance(Context activity){
        if (activity == null) {
            return;
        }
        try {
            appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    /**
     * Spaces are removed, so a value "12 34" returns "1234". A null appInfo or missing metaData
     * bundle throws inside the try and ends with "".
     */
    public static String getStrGanmeId(Context activity) {

        if (appInfo == null){
            getInstance(activity);
        }
        try {

            if (appInfo.metaData.containsKey("THIRD_GAME_ID")) {
                return appInfo.metaData.get("THIRD_GAME_ID").toString().replace(" ", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Spaces are not removed here, so Integer.valueOf throws on a spaced or non-numeric value, and
     * the catch returns 0.
     */
    public static int getIntGanmeId(Context activity){
        if (appInfo == null){
            getInstance(activity);
        }
        try {

            if (appInfo.metaData.containsKey("THIRD_GAME_ID")) {
                String str = appInfo.metaData.get("THIRD_GAME_ID").toString();
                return Integer.valueOf(str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the value as written, with spaces kept, or "" when absent or unreadable.
     */
    public static String getStrPackageId(Context activity) {
        if (appInfo == null){
            getInstance(activity);
        }
        try {

            if (appInfo.metaData.containsKey("THIRD_PACKAGE_ID")) {
                return appInfo.metaData.get("THIRD_PACKAGE_ID").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  "";

    }

    /**
     * Parses the same key as getStrPackageId; a non-numeric value returns 0.
     */
    public static int getIntPackageId(Context activity) {
        if (appInfo == null){
            getInstance(activity);
        }
        try {

            if (appInfo.metaData.containsKey("THIRD_PACKAGE_ID")) {
                String str = appInfo.metaData.get("THIRD_PACKAGE_ID").toString();
                return Integer.valueOf(str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns "" when the key is absent or the cache could not be loaded.
     */
    public static String getStrChannelId(Context activity) {
        if (appInfo == null) {
            getInstance(activity);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_CHANNEL_ID")) {
                return appInfo.metaData.get("THIRD_CHANNEL_ID").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A value like "7" returns 7; "abc" throws NumberFormatException inside the try and returns 0.
     */
    public static int getIntChannelId(Context activity) {
        if (appInfo == null) {
            getInstance(activity);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_CHANNEL_ID")) {
                String str = appInfo.metaData.get("THIRD_CHANNEL_ID").toString();
                return Integer.valueOf(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * Returns the signing value as text, or "" when it is not configured.
     */
    public static String getStrSignkey(Context activity) {
        if (appInfo == null) {
            getInstance(activity);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_SIGNKEY")) {
                return appInfo.metaData.get("THIRD_SIGNKEY").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Integer form of the same key; a value outside int range or with letters gives 0.
     */
    public static int getIntSignkey(Context activity) {
        if (appInfo == null) {
            getInstance(activity);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_SIGNKEY")) {
                String str = appInfo.metaData.get("THIRD_SIGNKEY").toString();
                return Integer.valueOf(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The value is returned as stored, with no trimming, or "" when absent.
     */
    public static String getPublicKey(Context activity) {
        if (appInfo == null) {
            getInstance(activity);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_PUBLIC_KEY")) {
                return appInfo.metaData.get("THIRD_PUBLIC_KEY").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks PackageManager each time rather than using appInfo. A lookup failure returns "", and a
     * package with no versionName returns null.
     */
    public static String getLocalVersion(Context ctx) {

        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Keeps only the last dot-separated segment, so "a.b.MainActivity" returns "MainActivity". A
     * value with no dots is returned whole.
     */
    public static String getMainActivity(Context context) {
        if (appInfo == null) {
            getInstance(context);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_MAIN_ACTIVITY")) {

                String str = appInfo.metaData.get("THIRD_MAIN_ACTIVITY").toString();

                // split takes a regex, so the dot is escaped to split on a literal period.
                String[] strs = str.split("\\.");

                return strs[strs.length - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the full value unchanged, unlike getMainActivity, which keeps only the last segment.
     */
    public static String getThirdMainActivity(Context context) {
        if (appInfo == null) {
            getInstance(context);
        }
        try {
            if (appInfo.metaData.containsKey("THIRD_GAME_MAIN_ACTIVITY")) {
                return appInfo.metaData.get("THIRD_GAME_MAIN_ACTIVITY").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
