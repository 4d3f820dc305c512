// Stand-in for Alibaba's NGA ad SDK NGAVideoListener: the load and play events of a video ad.
package cn.sirius.nga.properties;

public interface NGAVideoListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onErrorAd(int code, String message);

    void onCloseAd();

    void onClickAd();

    void onShowAd();

    void onCompletedAd();
}
