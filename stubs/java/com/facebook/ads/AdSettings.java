// Stand-in for Facebook Audience Network's AdSettings: the SDK debugger switch (nothing to switch here).
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static void turnOnSDKDebugger(Context context) {
    }
}
