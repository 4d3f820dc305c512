// Stand-in for Tencent GDT's SplashAD: fetchAndShowIn puts a plain view in the container, then answers present, exposure and dismissed on the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Blank, no onADTick; GDT shows the ad with ticks.
     */
    public void fetchAndShowIn(final ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                container.addView(new View(activity));
                listener.onADPresent();
                listener.onADExposure();
                listener.onADDismissed();
            }
        });
    }
}
