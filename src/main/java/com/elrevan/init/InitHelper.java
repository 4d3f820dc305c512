/*
 * Reads SDK configuration from the app manifest's meta-data into an InitBean, checks that the
 * login configuration held by the ElrevanSDK singleton is complete, and delivers results to
 * ElreVanCallBack listeners. buildInitBean reads only the package manager and fills a new bean.
 * checkInitConfig reads ElrevanSDK.getInstance().mloginBean and reports the first missing value as
 * a long toast. notifyResult and notifyFailure wrap a code and message in an ElreVanResult and
 * hand it to the callback, so callers need no null checks of their own.
 */
package com.elrevan.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.InitBean;
import com.elrevan.init.common.bean.WSInitBean;
import com.elrevan.utils.MyResource;

public class InitHelper {

    /**
     * Keys of manifest meta-data entries, each looked up by exactly this name, so changing a value
     * needs the same change in the app's manifest.
     */
    public static final String WX_APP_ID_META = "WX_APP_ID";
    public static final String WX_APP_SECRET_META = "WX_APP_SECRET";
    public static final String WX_CALLBACK_URL_META = "WX_CALLBACK_URL";
    public static final String ORIENTATION_META = "WS_APP_ORIENTATION";
    public static final String QQ_APP_ID_META = "QQ_APP_ID";
    public static final String WX_SDK_TYPE_META = "WX_SDK_TYPE";
    public static final String APP_ID_META = "WS_APP_ID";
    public static final String APP_SECRET_META = "WS_APP_SECRET";
    public static final String CHANNEL_ID_META = "WS_CHANNEL_ID";
    public static final String GAME_ID_META = "WS_GAME_ID";

    /**
     * 从Meta中获取
     *
     * @param context
     * @param wsInitBean
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static InitBean buildInitBean(Context context, WSInitBean wsInitBean) throws PackageManager.NameNotFoundException {
        InitBean init = new InitBean();
        // Fetches the package's own ApplicationInfo with GET_META_DATA so that metaData holds the
        // manifest values; a NameNotFoundException from this call is not caught and reaches the
        // caller.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Each key is copied only if present, so an absent key leaves that field at its default.
        // If the manifest declares no meta-data the bundle is null, the first containsKey throws,
        // and the catch returns the still-empty bean.
        try {
            //WS申请的APPID
            if (applicationInfo.metaData.containsKey(APP_ID_META)) {
                // get() returns the stored object, so a purely numeric manifest value, stored as a
                // number, becomes its decimal text through toString().
                init.setApp_id(applicationInfo.metaData.get(APP_ID_META).toString());
            }
            //WS渠道ID
            if (applicationInfo.metaData.containsKey(CHANNEL_ID_META)) {
                init.setChannelId(applicationInfo.metaData.get(CHANNEL_ID_META).toString());
            }
            if (applicationInfo.metaData.containsKey(WX_CALLBACK_URL_META)) {
                init.setCallback_url(applicationInfo.metaData.get(WX_CALLBACK_URL_META).toString());
            }
            if (applicationInfo.metaData.containsKey(APP_SECRET_META)) {
                init.setApp_secret(applicationInfo.metaData.get(APP_SECRET_META).toString());
            }
            //微信APPID
            if (applicationInfo.metaData.containsKey(WX_APP_ID_META)) {
                init.setWx_app_id(applicationInfo.metaData.get(WX_APP_ID_META).toString());
            }
            if (applicationInfo.metaData.containsKey(WX_APP_SECRET_META)) {
                init.setWx_app_secret(applicationInfo.metaData.get(WX_APP_SECRET_META).toString());
            }
            if (applicationInfo.metaData.containsKey(ORIENTATION_META)) {
                // Defaults to true when the key is absent; a value not stored as a boolean makes
                // getBoolean return false.
                init.setOrientation(applicationInfo.metaData.getBoolean(ORIENTATION_META));
            } else {
                init.setOrientation(true);
            }
            // QQ APPID，按int读取后转为字符串
            if (applicationInfo.metaData.containsKey(QQ_APP_ID_META)) {
                // getInt returns 0 when the value is not stored as an integer, so a numeric entry
                // 1000001 gives "1000001" but a text entry gives "0".
                init.setQq_app_id(applicationInfo.metaData.getInt(QQ_APP_ID_META) + "");
            }
            //游戏ID
            if (applicationInfo.metaData.containsKey(GAME_ID_META)) {
                init.setGame_id(applicationInfo.metaData.get(GAME_ID_META).toString());
            }
        } catch (Exception e) {
            // Any failure after the bundle is fetched is only logged, so the caller gets a partly
            // filled bean rather than an exception.
            e.printStackTrace();
        }
        return init;
    }


    /**
     * 判断登录初始化是否异常
     */
    public static boolean checkInitConfig(Context c) {
        // Checks run in the order bean, channel id, app id, app secret; only the first failure is
        // toasted and false returned.
        try {
            int ws_user_payinit_error = MyResource.getStringID("ws_user_payinit_error");
            int ws_user_login_error_market = MyResource.getStringID("ws_user_login_error_market");
            int ws_user_login_error_appid = MyResource.getStringID("ws_user_login_error_appid");
            int ws_user_login_error_appsecret = MyResource.getStringID("ws_user_login_error_appsecret");
            int ws_user_login_error_init = MyResource.getStringID("ws_user_login_error_init");
            if (ElrevanSDK.getInstance().mloginBean == null) {
                showToast(c, ws_user_payinit_error);
                return false;
            } else if (TextUtils.isEmpty(ElrevanSDK.getInstance().mloginBean.getChannelId())) {
                showToast(c, ws_user_login_error_market);
                return false;
            } else if (TextUtils.isEmpty(ElrevanSDK.getInstance().mloginBean.getApp_id())) {
                showToast(c, ws_user_login_error_appid);
                return false;
            } else if (TextUtils.isEmpty(ElrevanSDK.getInstance().mloginBean.getApp_secret())) {
                showToast(c, ws_user_login_error_appsecret);
                return false;
            }
        } catch (Exception e) {
            // An exception here, for example from a resource lookup, is only logged, and the
            // method falls through to return true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * strId must name a string resource, or getString throws.
     */
    public static void showToast(Context c, int strId) {
        Toast.makeText(c, c.getResources().getString(strId), Toast.LENGTH_LONG).show();
    }

    /**
     * Reports failure as code -1 with an empty message.
     */
    public static void notifyFailure(ElreVanCallBack callBack) {
        notifyResult(callBack, -1, "");
    }

    public static void notifyResult(ElreVanCallBack cb, int code, String msg) {
        // A null callback is ignored without any report.
        if (cb != null) {
            try {
                ElreVanResult rst = new ElreVanResult();
                rst.code = code;
                // Null and empty messages both become "", so the callback never sees a null msg.
                if (TextUtils.isEmpty(msg)) {
                    rst.msg = "";
                } else {
                    rst.msg = msg;
                }
                cb.onFinshed(rst);
            } catch (Exception e) {
                // Exceptions thrown by the callback itself stop here and never reach the caller of
                // notifyResult.
                e.printStackTrace();
            }
        }
    }

}
