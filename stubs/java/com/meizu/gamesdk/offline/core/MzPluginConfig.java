// Stand-in for the Meizu single-player SDK's Application hooks: they only record that the plugin was attached and created.
package com.meizu.gamesdk.offline.core;

import android.app.Application;
import android.content.res.Configuration;

public class MzPluginConfig {
    static Application application;
    static boolean created;

    public static void attachBaseContext(Application app) {
        application = app;
    }

    public static void onCreate() {
        created = application != null;
    }

    public static void onLowMemory() {
    }

    public static void onTrimMemory(int level) {
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }
}
