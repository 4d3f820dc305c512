// Stand-in for Pangle's TTAdManager: no permission to ask for here; it makes the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /**
     * Does nothing in this stub; Pangle may ask for permissions here.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
