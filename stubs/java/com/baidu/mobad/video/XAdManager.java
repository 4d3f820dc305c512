// Stand-in for Baidu Mobads' XAdManager: the app sid setting (nothing to set up here).
package com.baidu.mobad.video;

import android.content.Context;

public class XAdManager {
    private static XAdManager instance;

    public static synchronized XAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new XAdManager();
        }
        return instance;
    }

    public void setAppSid(String appSid) {
    }
}
