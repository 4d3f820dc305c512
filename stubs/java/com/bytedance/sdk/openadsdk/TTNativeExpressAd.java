// Stand-in for Pangle's TTNativeExpressAd: render answers render success with a plain view (a banner then shows); an interstitial show answers shown and dismissed. Answers come on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    /** Interaction type of an ad that opens a landing page (4 is an app download). */
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final float width;
    private final float height;
    private final boolean interstitial;
    private ExpressAdInteractionListener listener;
    private boolean destroyed = false;

    TTNativeExpressAd(Context context, AdSlot adSlot, boolean interstitial) {
        this.view = new View(context);
        this.width = adSlot.getExpressViewAcceptedWidth();
        this.height = adSlot.getExpressViewAcceptedHeight();
        this.interstitial = interstitial;
    }

    /**
     * Ignored here, so a banner never rotates as it would in Pangle.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always 2 here. Pangle returns the loaded ad's own type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public List getFilterWords() {
        return new ArrayList();
    }

    /**
     * Ignored here, so the dislike callback never fires.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Never calls onRenderFail, unlike Pangle, where rendering can fail.
     */
    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onRenderSuccess(view, width, height);
                if (!interstitial) {
                    listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                // The interstitial is dismissed as soon as it is shown. In Pangle, dismissal waits
                // for the player to close it.
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
