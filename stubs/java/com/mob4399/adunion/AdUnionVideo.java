// Stand-in for the 4399 ad union SDK's AdUnionVideo: once made it loads and answers loaded; a show of the loaded video answers show, complete and closed and uses it up, a show with nothing loaded answers failed. Answers come on the main looper; nothing is drawn.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnAuVideoAdListener listener;
    private boolean loaded = false;

    public AdUnionVideo(Activity activity, String posId, final OnAuVideoAdListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onVideoAdLoaded();
            }
        });
    }

    public void show() {
        final boolean wasLoaded = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    listener.onVideoAdFailed("no ad loaded");
                    return;
                }
                listener.onVideoAdShow();
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        });
    }
}
