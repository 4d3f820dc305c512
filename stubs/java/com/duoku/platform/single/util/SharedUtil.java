// Stand-in for the Baidu single-player (DuoKu) SDK's preference store: saves strings in the app's shared preferences.
package com.duoku.platform.single.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private final SharedPreferences prefs;

    private SharedUtil(Context context) {
        prefs = context.getSharedPreferences("duoku_single", Context.MODE_PRIVATE);
    }

    public static SharedUtil getInstance(Activity activity) {
        return new SharedUtil(activity);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
