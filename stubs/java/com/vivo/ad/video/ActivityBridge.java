// Stand-in for the vivo mobile ad SDK's ActivityBridge: the player's lifecycle hooks; no player here, so back is never consumed.
package com.vivo.ad.video;

public class ActivityBridge {
    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
