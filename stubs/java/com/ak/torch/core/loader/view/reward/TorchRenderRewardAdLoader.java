// Stand-in for 360's Torch ad SDK reward ad loader: a load answers loaded; a show of a loaded ad answers shown, play, stop and closed (played through), and uses it up. Answers come on the main looper; nothing is drawn.
package com.ak.torch.core.loader.view.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderRewardAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TorchAdSpace adSpace;
    private final TorchAdRewordLoaderListener listener;
    private boolean ready = false;

    public TorchRenderRewardAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdRewordLoaderListener listener) {
        this.adSpace = adSpace;
        this.listener = listener;
    }

    public void loadAds() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoadSuccess(adSpace.getAdSpaceKey());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onAdVideoPlay();
                listener.onAdVideoStop();
                listener.onAdClose(true);
            }
        });
    }
}
