// Stand-in for the EGame user SDK: init and lifecycle calls succeed; a login answers a login code made from the game id and a counter.
package com.egame.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class EgameUser {

    private static int loginCount;

    public static void initSdk(Activity activity) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void startLogin(Activity activity, String gameId, final CallBackListener listener) {
        final String code = "egame-" + gameId + "-" + (++loginCount);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(code);
            }
        });
    }
}
