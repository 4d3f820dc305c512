/*
 * Lists which of nine permission groups the app's manifest requests, as maps or as JSON.
 * getAllPermissions asks the PackageManager for the requestedPermissions of the package named by
 * WSUtils.getPackageName; getPermissionsMap tests each group against that array and adds a map
 * when any single member is present; getPermissionJson hands the list to WSJsonParser. These are
 * declared requests, not runtime grants, so a listed group may still be denied by the user.
 */
package com.elrevan.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrevan.init.common.utils.WSJsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 查询此App已有权限
 */
public class PermissionsUtils {
    private static final String TAG = "PermissionsUtils";
    private Context mContext;
    private String packageName;


    /**
     * Permission groups for getPermissionsMap; a group counts when any one of its entries appears
     * in the requested list, not all of them.
     */
    static String[] CAMERA = {Manifest.permission.CAMERA};
    static String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    static String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    static String[] CALENDAR = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};
    static String[] CONTACTS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    /**
     * Mixes Manifest constants with one literal permission string; matching is exact string
     * equality, so each spelling must equal the manifest entry.
     */
    static String[] PHONE = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, "com.android.voicemail.permission.ADD_VOICEMAIL",
            Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS};
    static String[] SENSORS = {Manifest.permission.BODY_SENSORS};
    static String[] SMS = {Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};
    static String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String getPermissionJson(Context context) {
        return WSJsonParser.getJsonFromList(getPermissionsMap(context));
    }
    public static List<Map<String, String>> getPermissionsMap(Context context) {
        // Must equal the number of switch cases, 0 through 8; a larger value only runs empty
        // iterations, a smaller one drops groups from the end.
        int len = 9;
        String[] re = getAllPermissions(context);
        List<Map<String, String>> list = new ArrayList<>();
        // Output order follows the cases: calendar, camera, contacts, location, microphone, phone,
        // sensors, SMS, storage. Example: a manifest requesting CAMERA and WRITE_EXTERNAL_STORAGE
        // yields two maps, key CAMERA then key STORAGE.
        for (int i = 0; i < len; i++) {
            switch (i) {
                case 0:
                    if (isHasPermission(re, CALENDAR)) {
                        Map<String, String> map = new HashMap<>();
                        // permissionsKey holds the group's constant name and permissionsName a
                        // display label; every case builds the same two-key shape.
                        map.put("permissionsKey", "CALENDAR");
                        map.put("permissionsName", "用户日历");
                        list.add(map);
                    }
                    break;
                case 1:
                    if (isHasPermission(re, CAMERA)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "CAMERA");
                        map.put("permissionsName", "相机和相册");
                        list.add(map);
                    }
                    break;
                case 2:
                    if (isHasPermission(re, CONTACTS)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "CONTACTS");
                        map.put("permissionsName", "联系人");
                        list.add(map);
                    }
                    break;
                case 3:
                    if (isHasPermission(re, LOCATION)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "LOCATION");
                        map.put("permissionsName", "位置信息");
                        list.add(map);
                    }
                    break;
                case 4:
                    if (isHasPermission(re, MICROPHONE)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "MICROPHONE");
                        map.put("permissionsName", "音频录制");
                        list.add(map);
                    }
                    break;
                case 5:
                    if (isHasPermission(re, PHONE)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "PHONE");
                        map.put("permissionsName", "电话相关");
                        list.add(map);
                    }
                    break;
                case 6:
                    if (isHasPermission(re, SENSORS)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "SENSORS");
                        map.put("permissionsName", "生命体征相关的传感器数据");
                        list.add(map);
                    }
                    break;
                case 7:
                    if (isHasPermission(re, SMS)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "SMS");
                        map.put("permissionsName", "短信相关");
                        list.add(map);
                    }
                    break;
                case 8:
                    if (isHasPermission(re, STORAGE)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("permissionsKey", "STORAGE");
                        map.put("permissionsName", "SD卡相关");
                        list.add(map);
                    }
                    break;
            }
        }
        return list;
    }

    /**
     * Any-of check: returns true at the first entry of s found in re, false when none match or s
     * is empty.
     */
    private static boolean isHasPermission(String[] re, String[] s) {
        String[] pers = s;
        for (String per : pers) {
            // Wraps re in a list view on each pass, so this is a linear scan over re for every
            // entry of s.
            if (Arrays.asList(re).contains(per)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the requestedPermissions array of the package named by WSUtils.getPackageName, or
     * null after printing the stack trace when the PackageManager does not know that name.
     */
    public static String[] getAllPermissions(Context context) {
        String packageName = WSUtils.getPackageName(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
