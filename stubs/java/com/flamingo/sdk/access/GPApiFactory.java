// Stand-in for the GuoPan (flamingo) SDK factory: hands the API object to the callback (on the main thread, after the call returns).
package com.flamingo.sdk.access;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class GPApiFactory {

    private static GPApi api;

    public static void getGPApiForMarshmellow(Application application, final Callback callback) {
        if (api == null) {
            api = new GPApi();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallBack(api);
            }
        });
    }
}
