// Stand-in for the maker's own ad SDK (absent here, not fetched): a load answers loaded; a show of the loaded video answers shown, completed and closed and uses it up, a show with nothing loaded answers an error; the splash answers shown and dismissed. Answers come on the main looper; nothing is drawn.
package com.og.wsadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.og.wsadsdk.splashscreen.SplashListener;
import com.og.wsadsdk.video.VideoAdListener;
import com.og.wsadsdk.video.VideoAdLoadListener;

public class ElreVanBaseAd {
    private static ElreVanBaseAd instance;
    private boolean loaded = false;

    public static synchronized ElreVanBaseAd getInstance() {
        if (instance == null) {
            instance = new ElreVanBaseAd();
        }
        return instance;
    }

    public void loadRewardVideoAd(Activity activity, String appId, String codeId, final VideoAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoadSuccess();
            }
        });
    }

    public void showRewardVideo(Activity activity, final VideoAdListener listener) {
        final boolean wasLoaded = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    listener.onErrorAd(-1, "no ad loaded");
                    return;
                }
                listener.onShowAd();
                listener.onCompletedAd();
                listener.onCloseAd();
            }
        });
    }

    public void showSplash(Activity activity, String appId, String posId, final SplashListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashShow();
                listener.onSplashDismissed();
            }
        });
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
