// Stand-in for the Lenovo (Lestore) banner ad listener.
package com.lestore.ad.sdk.listener;

public interface BannerListener {
    void onBannerShowSuccess(String msg);

    void onBannerRequestSuccess();

    void onBannerRequestFailed(String msg);
}
