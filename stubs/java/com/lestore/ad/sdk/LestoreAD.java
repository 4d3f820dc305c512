// Stand-in for the Lenovo (Lestore) ad SDK init: succeeds and lets the ad classes load.
package com.lestore.ad.sdk;

import android.app.Activity;

public class LestoreAD {
    static boolean inited;

    public static void init(Activity activity) {
        inited = true;
    }
}
