// Stand-in for the HuLuXia SDK app config: the application, its apk id and name.
package com.huluxia.sdk.framework;

import android.app.Application;
import android.content.Context;

public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private Application application;
    private String apkId;
    private String appName;

    public static AppConfig getInstance() {
        return instance;
    }

    public void initApp(Application application, String apkId) {
        this.application = application;
        this.apkId = apkId;
    }

    public Context getAppContext() {
        return application;
    }

    public String getApkId() {
        return apkId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
