// Stand-in for the bilibili game SDK's init listener: told whether initialize succeeded.
package com.bsgamesdk.android.callbacklistener;

public interface InitCallbackListener {
    void onSuccess();

    void onFailed();
}
