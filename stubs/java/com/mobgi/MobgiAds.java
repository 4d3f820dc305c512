// Stand-in for the Mobgi ad SDK entry: init answers success on the main looper.
package com.mobgi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobgiAds {
    public static void init(Context context, String appKey, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public interface InitCallback {
        void onSuccess();

        void onError(Throwable error);
    }
}
