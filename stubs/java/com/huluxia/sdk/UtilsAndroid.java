// Stand-in for the HuLuXia SDK Android helper: the label of the application given to AppConfig.initApp.
package com.huluxia.sdk;

import android.content.Context;

import com.huluxia.sdk.framework.AppConfig;

public class UtilsAndroid {

    public static String getApplicationName() {
        Context context = AppConfig.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
