// Stand-in for Baidu Mobads' SplashAd: once made it puts a plain view in the container and answers present and dismissed on the main looper.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(final Context context, final ViewGroup container, final SplashLpCloseListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                container.addView(new View(context));
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }
}
