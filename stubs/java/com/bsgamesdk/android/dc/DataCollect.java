// Stand-in for the bilibili data-collection module: keeps whether collection runs for a user and whether the app is online; sends nothing.
package com.bsgamesdk.android.dc;

import android.app.Activity;

import com.android.data.sdk.domain.model.DataParamsModel;

public class DataCollect {
    private static final DataCollect INSTANCE = new DataCollect();

    private DataParamsModel params;
    private boolean online;

    public static DataCollect getInstance() {
        return INSTANCE;
    }

    public void dCInit(Activity activity, DataParamsModel params, String key, ExitCallbackListener listener) {
        this.params = params;
        online = true;
    }

    public void stop(Activity activity) {
        params = null;
        online = false;
    }

    public void appOnline(Activity activity) {
        online = params != null;
    }

    public void appOffline(Activity activity) {
        online = false;
    }

    public void appDestroy(Activity activity) {
        online = false;
    }
}
