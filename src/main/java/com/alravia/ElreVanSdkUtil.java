/*
 * Entry point that routes an image request, and the activity results that follow, into
 * CameraPicker. pickImage rejects an empty token with code -1. It sends method 100991 to the
 * camera and any other value to the gallery under request code 100993. onActivityResult forwards
 * only the three request codes that CameraPicker handles.
 */
package com.alravia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.init.InitHelper;
import com.elrevan.utils.WSLog;

public class ElreVanSdkUtil {
    public static void pickImage(Activity act, int method, String token, ElreVanCallBack callback) {
        WSLog.i("elreVanSdk", method + "");
        if (TextUtils.isEmpty(token)) {
            InitHelper.notifyResult(callback, -1, "token不能为空");
            return;
        }
        if (method == 100991) {
            CameraPicker.takePhoto(act, 100991, token, callback, false);
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                CameraPicker.pickFromGallery(act, 100993, token, callback, false);
            } else {
                // On API 23 or later without storage permission, the callback and token are stored
                // before the permission request. Nothing here opens the gallery after a grant, so
                // pickImage must be called again.
                CameraPicker.setCallbackAndToken(callback, token);
                //申请WRITE_EXTERNAL_STORAGE权限
                try {
                    ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11011);
                    WSLog.i("elreVanSdk", "requestPermissions");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (Build.VERSION.SDK_INT < 23) {
            CameraPicker.pickFromGallery(act, 100993, token, callback, false);
        }

    }

    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored, so the host can pass every activity result through
        // this method.
        if (requestCode == 100991
                || requestCode == 100992
                || requestCode == 100993) {
            CameraPicker.handleResult(act, requestCode, resultCode, data);
        }
    }

}
