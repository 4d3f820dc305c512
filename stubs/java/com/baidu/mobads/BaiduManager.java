// Stand-in for Baidu Mobads' BaiduManager: init succeeds.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    public static void init(Context context) {
    }
}
