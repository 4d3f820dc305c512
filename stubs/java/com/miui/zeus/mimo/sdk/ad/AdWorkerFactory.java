// Stand-in for Xiaomi MiMo's AdWorkerFactory: its reward video worker answers loaded (1 ad) to a load; a show of a loaded ad answers present, video start, complete, reward and dismissed, and uses it up. Answers come on the main looper; nothing is drawn.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String tagId, AdType adType) {
        return new RewardVideoAdWorker();
    }

    private static class RewardVideoAdWorker implements IRewardVideoAdWorker {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private MimoRewardVideoListener listener;
        private boolean loaded = false;

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(1);
                    }
                }
            });
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onAdPresent();
                    listener.onVideoStart();
                    listener.onVideoComplete();
                    listener.onStimulateSuccess();
                    listener.onAdDismissed();
                }
            });
        }

        @Override
        public void recycle() {
            loaded = false;
        }
    }
}
