// Stand-in for Huawei HMS Ads' HwAds: init succeeds (there is no HMS Core here to talk to).
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
