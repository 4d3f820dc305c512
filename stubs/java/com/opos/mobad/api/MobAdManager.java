// Stand-in for the OPPO mobile ad SDK's MobAdManager: init succeeds; exit has nothing to release.
package com.opos.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static MobAdManager instance;

    public static synchronized MobAdManager getInstance() {
        if (instance == null) {
            instance = new MobAdManager();
        }
        return instance;
    }

    public void init(Context context, String appId, InitParams initParams) {
    }

    public void exit(Context context) {
    }
}
