// Stand-in for the Meizu online SDK floating game bar: keeps whether it is shown; nothing is drawn.
package com.meizu.gamesdk.online.core;

import android.app.Activity;

public class MzGameBarPlatform {
    private final Activity activity;
    private final int position;
    private boolean shown;
    private boolean resumed;

    public MzGameBarPlatform(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void showGameBar() {
        shown = true;
    }

    public void onActivityCreate() {
    }

    public void onActivityResume() {
        resumed = true;
    }

    public void onActivityPause() {
        resumed = false;
    }

    public void onActivityDestroy() {
        shown = false;
    }
}
