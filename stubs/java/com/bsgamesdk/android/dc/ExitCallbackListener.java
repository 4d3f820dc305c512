// Stand-in for the bilibili data-collection exit listener: called when collection asks the game to exit.
package com.bsgamesdk.android.dc;

public interface ExitCallbackListener {
    void onExit();
}
