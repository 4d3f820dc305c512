// Stand-in for the Lenovo (Lestore) video ad: on creation it loads and plays, calling requested -> shown -> dismissed (or request failed before init).
package com.lestore.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lestore.ad.sdk.listener.VideoAdvertListener;

public class VideoActivity {

    public VideoActivity(Activity activity, String positionId, final VideoAdvertListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!LestoreAD.inited) {
                    listener.onVideoRequestFailed("ad sdk not init");
                    return;
                }
                listener.onVideoRequestSuccess();
                listener.onVideoShowSuccess();
                listener.onVideoDismiss();
            }
        });
    }
}
