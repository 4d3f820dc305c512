// Stand-in for the ChongChong (CCPlay) SDK's exit listener: called when the player confirms leaving.
package com.lion.ccsdk;

public interface SdkExitAppListener {
    void onExitApp();
}
