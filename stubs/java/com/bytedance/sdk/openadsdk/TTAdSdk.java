// Stand-in for Pangle's (bytedance open ad SDK) TTAdSdk: init succeeds; it hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    /**
     * The config is ignored in this stub; Pangle initializes with it.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        return getAdManager();
    }

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
