// Stand-in for the Lenovo (Lestore) splash ad: adds a plain View to the container, calls shown -> dismissed and removes it (or request failed before init).
package com.lestore.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lestore.ad.sdk.listener.SplashListener;

public class Splash {
    private final ViewGroup container;
    private View splashView;

    public Splash(final Activity activity, ViewGroup container, String positionId, final SplashListener listener) {
        this.container = container;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!LestoreAD.inited) {
                    listener.onSplashRequestFailed("ad sdk not init");
                    return;
                }
                splashView = new View(activity);
                Splash.this.container.addView(splashView);
                listener.onSplashShowSuccess();
                destroy();
                listener.onSplashDismiss();
            }
        });
    }

    public void destroy() {
        if (splashView != null) {
            container.removeView(splashView);
            splashView = null;
        }
    }
}
