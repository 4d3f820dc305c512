// Stand-in for Alibaba's NGA ad SDK NGAVideoController: shows a loaded video ad.
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
    void showAd();
}
