// Stand-in for Xiaomi MiMo mediation's MiMoNewSdk: init succeeds.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config) {
    }
}
