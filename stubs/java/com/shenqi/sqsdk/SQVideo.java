// Stand-in for the ShenQi ad SDK's SQVideo: a fetch answers ready; playing a ready video answers play complete and close, and uses it up. Answers come on the main looper; nothing is drawn.
package com.shenqi.sqsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shenqi.sdk.listener.VideoListener;

public class SQVideo {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoListener listener;
    private boolean ready = false;
    private boolean destroyed = false;

    public SQVideo(Activity activity, String posId, VideoListener listener) {
        this.listener = listener;
    }

    public void fetcgedVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ready = true;
                listener.onVideoAdReady();
            }
        });
    }

    public boolean isVideoReady() {
        return ready;
    }

    public void playVideoAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayComplete();
                listener.onVideoAdClose();
            }
        });
    }

    public void onDestory() {
        destroyed = true;
        ready = false;
    }
}
