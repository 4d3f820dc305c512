// Stand-in for Baidu DuoKu ad SSP: init answers success; caching a video answers ready; showing a cached video answers complete and close (onClick 1), and uses it up. Answers come on the main looper; nothing is drawn.
package com.duoku.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;

import java.util.HashMap;
import java.util.Map;

public class DuoKuAdSDK {
    private static DuoKuAdSDK instance;
    /** Cached videos with the listener each was cached for. */
    private final Map<ViewEntity, CallBackListener> cached = new HashMap<>();

    public static synchronized DuoKuAdSDK getInstance() {
        if (instance == null) {
            instance = new DuoKuAdSDK();
        }
        return instance;
    }

    public void initApplication(Application application) {
    }

    public void setOnline(boolean online, Context context) {
    }

    public void setDebug(boolean debug) {
    }

    public void setChannel(String channel) {
    }

    public void init(Activity activity, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBack(0, "init success");
            }
        });
    }

    public void cacheVideo(Activity activity, final ViewEntity viewEntity, final CallBackListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cached.put(viewEntity, listener);
                listener.onReady();
            }
        });
    }

    public void showVideoImmediate(Activity activity, ViewEntity viewEntity) {
        final CallBackListener listener = cached.remove(viewEntity);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete();
                listener.onClick(1);
            }
        });
    }
}
