// Stand-in for the Lenovo (Lestore) interstitial ad: on creation it shows and closes, calling shown -> dismissed (or request failed before init).
package com.lestore.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lestore.ad.sdk.listener.InterstitialListener;

public class Interstitial {
    private boolean destroyed;

    public Interstitial(Activity activity, final String positionId, final InterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!LestoreAD.inited) {
                    listener.onInterstitialRequestFailed("ad sdk not init");
                    return;
                }
                listener.onInterstitialShowSuccess(positionId);
                listener.onInterstitialDismiss();
            }
        });
    }

    public void destroyIntersititial() {
        destroyed = true;
    }
}
