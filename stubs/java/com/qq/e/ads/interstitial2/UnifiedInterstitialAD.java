// Stand-in for Tencent GDT's UnifiedInterstitialAD: a load answers received; a show answers opened, exposure and closed. Answers come on the main looper; nothing is drawn.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private boolean destroyed = false;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADOpened();
                    listener.onADExposure();
                    listener.onADClosed();
                }
            }
        });
    }

    public void close() {
    }

    public void destroy() {
        destroyed = true;
    }
}
