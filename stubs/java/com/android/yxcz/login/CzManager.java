// Stand-in for the TianCheng login SDK: show() signs in an account made from the game id and a counter and hands it to the listener, on the main looper.
package com.android.yxcz.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CzManager {
    private static CzManager instance;
    private final int gameId;
    private int loginCount;

    private CzManager(int gameId) {
        this.gameId = gameId;
    }

    public static CzManager getInstance(Context context, int gameId, int packageId, int channelId, String key) {
        if (instance == null) {
            instance = new CzManager(gameId);
        }
        return instance;
    }

    public void show(int orientation, final LoginListener listener) {
        loginCount++;
        final String userName = "cz_" + gameId + "_" + loginCount;
        final int userId = userName.hashCode() & 0x7fffffff;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.login_msg(userId, userName, "");
            }
        });
    }
}
