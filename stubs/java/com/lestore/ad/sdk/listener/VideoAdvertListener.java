// Stand-in for the Lenovo (Lestore) video ad listener.
package com.lestore.ad.sdk.listener;

public interface VideoAdvertListener {
    void onVideoShowSuccess();

    void onVideoRequestSuccess();

    void onVideoRequestFailed(String msg);

    void onVideoDismiss();
}
