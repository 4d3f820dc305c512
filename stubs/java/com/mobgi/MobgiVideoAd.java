// Stand-in for the Mobgi ad SDK's MobgiVideoAd: once made it loads and answers loaded; showing a ready block answers displayed and dismissed (reward complete), and uses it up. Answers come on the main looper; nothing is drawn.
package com.mobgi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MobgiVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdListener listener;
    private boolean loaded = false;

    public MobgiVideoAd(Activity activity, final AdListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isReady(String blockId) {
        return loaded;
    }

    public void show(Activity activity, final String blockId) {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(blockId);
                listener.onAdDismissed(blockId, true);
            }
        });
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdDisplayed(String blockId);

        void onAdClicked(String blockId);

        void onAdDismissed(String blockId, boolean rewardComplete);

        void onAdError(String blockId, int code, String msg);
    }
}
