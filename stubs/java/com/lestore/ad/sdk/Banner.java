// Stand-in for the Lenovo (Lestore) banner ad: adds a plain View to the container and calls requested -> shown (or request failed before init).
package com.lestore.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lestore.ad.sdk.listener.BannerListener;

public class Banner {
    private final ViewGroup container;
    private View bannerView;
    private int displayNextTime;

    public Banner(final Activity activity, ViewGroup container, final String positionId, final BannerListener listener) {
        this.container = container;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!LestoreAD.inited) {
                    listener.onBannerRequestFailed("ad sdk not init");
                    return;
                }
                listener.onBannerRequestSuccess();
                // A blank View is added and no ad is fetched, unlike the real Lestore SDK, which
                // loads ad content into the banner.
                bannerView = new View(activity);
                Banner.this.container.addView(bannerView);
                listener.onBannerShowSuccess(positionId);
            }
        });
    }

    public void setDisplayNextTime(int seconds) {
        displayNextTime = seconds;
    }

    public void DestroyBanner() {
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView = null;
        }
    }
}
