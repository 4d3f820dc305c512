/*
 * Builds an InitBean from the application's manifest meta-data, copying each known key into the
 * matching bean field when the key is present. Most values are read through toString. The
 * orientation is read as a boolean, and the QQ id is read as an int and turned into text.
 */
package com.elrevan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elrevan.init.common.bean.InitBean;

public class InitUtils {
    /**
     * Meta-data key names the manifest must use; lookups match them exactly, including case.
     */
    public static final String WS_MARKET_ID = "WS_CHANNEL_ID";
    public static final String WS_GAME_ID = "WS_GAME_ID";
    public static final String WS_APP_ID = "WS_APP_ID";
    public static final String WS_APP_SECRET = "WS_APP_SECRET";
    public static final String WS_APP_ORIENTATION = "WS_APP_ORIENTATION";
    public static final String WX_CALLBACK_URL = "WX_CALLBACK_URL";
    public static final String WX_APP_ID = "WX_APP_ID";
    public static final String WX_APP_SECRET = "WX_APP_SECRET";
    public static final String WX_SDK_TYPE = "WX_SDK_TYPE";
    public static final String QQ_APP_ID = "QQ_APP_ID";


    public static InitBean getIintBeanData(Context context) {
        InitBean initBean =new InitBean();
        try {
            // The GET_META_DATA flag is needed, or the metaData bundle is not filled.
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the manifest has no meta-data entries, metaData is null and this first
            // containsKey throws. The catch below then returns a bean with no fields set.
            if (applicationInfo.metaData.containsKey(WS_APP_ID)) {
                initBean.setApp_id(applicationInfo.metaData.get(WS_APP_ID).toString());
            }
            if (applicationInfo.metaData.containsKey(WS_MARKET_ID)) {
               initBean.setChannelId(applicationInfo.metaData.get(WS_MARKET_ID).toString());
            }
            if (applicationInfo.metaData.containsKey(WX_CALLBACK_URL)) {
                initBean.setCallback_url(applicationInfo.metaData.get(WX_CALLBACK_URL).toString());
            }
            if (applicationInfo.metaData.containsKey(WS_APP_SECRET)) {
                initBean.setApp_secret(applicationInfo.metaData.get(WS_APP_SECRET).toString());
            }
            if (applicationInfo.metaData.containsKey(WX_APP_ID)) {
                initBean.setWx_app_id(applicationInfo.metaData.get(WX_APP_ID).toString());
            }
            if (applicationInfo.metaData.containsKey(WX_APP_SECRET)) {
                initBean.setWx_app_secret(applicationInfo.metaData.get(WX_APP_SECRET).toString());
            }
            // A missing orientation key defaults to true, which makes TipTextDialog use its
            // vertical layout. A present key whose value is not a boolean reads as false through
            // Bundle.getBoolean.
            if (applicationInfo.metaData.containsKey(WS_APP_ORIENTATION)) {
                initBean.setOrientation(applicationInfo.metaData.getBoolean(WS_APP_ORIENTATION));
            } else {
                initBean.setOrientation(true);
            }
            if (applicationInfo.metaData.containsKey(QQ_APP_ID)) {
                // Bundle.getInt gives 0 for a value that is not an int, so such a key yields "0".
                // A numeric manifest value such as 12345 yields "12345".
                String appid = applicationInfo.metaData.getInt(QQ_APP_ID) + "";
                initBean.setQq_app_id(appid);
            }
            if (applicationInfo.metaData.containsKey(WS_GAME_ID)) {
                initBean.setGame_id(applicationInfo.metaData.get(WS_GAME_ID).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return initBean;
    }
}
