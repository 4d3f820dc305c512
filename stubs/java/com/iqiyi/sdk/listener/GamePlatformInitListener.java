// Stand-in for the iQiyi game SDK init listener.
package com.iqiyi.sdk.listener;

public interface GamePlatformInitListener {
    void onSuccess();

    void onFail(String msg);
}
