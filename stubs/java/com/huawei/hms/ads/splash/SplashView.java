// Stand-in for Huawei HMS Ads' SplashView: a plain view; load answers loaded, showed and dismissed on the main looper.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdParam;

/**
 * Load posts loaded, showed, then dismissed at once on the main looper; nothing is fetched or
 * drawn; audio focus ignored.
 */
public class SplashView extends View {
    private SplashAdDisplayListener displayListener;

    public SplashView(Context context) {
        super(context);
    }

    public void setAudioFocusType(int audioFocusType) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
                if (displayListener != null) {
                    displayListener.onAdShowed();
                }
                listener.onAdDismissed();
            }
        });
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
