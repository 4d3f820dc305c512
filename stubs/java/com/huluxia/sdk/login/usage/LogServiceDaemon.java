// Stand-in for the HuLuXia SDK usage log daemon: started with the application and main activity, stopped on terminate; it reports nothing (no service here).
package com.huluxia.sdk.login.usage;

import android.app.Application;

public class LogServiceDaemon {

    private final Application application;
    private final String mainActivity;
    private boolean running = true;

    public LogServiceDaemon(Application application, String mainActivity) {
        this.application = application;
        this.mainActivity = mainActivity;
    }

    public void onTerminate() {
        running = false;
    }
}
