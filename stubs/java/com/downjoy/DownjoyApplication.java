// Stand-in for the Downjoy (Dangle) SDK's Application hooks: keeps the application; nothing else to set up here.
package com.downjoy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class DownjoyApplication {

    private static Application application;

    public static void onAttachBaseContext(Application app, Context base) {
        application = app;
    }

    public static void onAppCreate() {
    }

    public static void onAppLowMemory() {
    }

    public static void onAppTrimMemory(int level) {
    }

    public static void onAppConfigurationChanged(Configuration newConfig) {
    }
}
