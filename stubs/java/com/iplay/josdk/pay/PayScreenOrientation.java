// Stand-in for the JOSdk pay screen orientation.
package com.iplay.josdk.pay;

public enum PayScreenOrientation {
    SCREEN_ORIENTATION_PORTRAIT,
    SCREEN_ORIENTATION_LANDSCAPE
}
