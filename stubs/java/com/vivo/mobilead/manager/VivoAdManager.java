// Stand-in for the vivo mobile ad SDK's VivoAdManager: init succeeds.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static VivoAdManager instance;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, String mediaId) {
    }
}
