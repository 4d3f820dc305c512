// Stand-in for the Huawei game float window: shown or hidden, nothing drawn.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {

    private boolean shown;

    public BuoyClient() {
    }

    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }
}
