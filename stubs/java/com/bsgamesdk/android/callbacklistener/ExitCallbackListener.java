// Stand-in for the bilibili game SDK's exit listener: called when the player confirms leaving.
package com.bsgamesdk.android.callbacklistener;

public interface ExitCallbackListener {
    void onExit();
}
