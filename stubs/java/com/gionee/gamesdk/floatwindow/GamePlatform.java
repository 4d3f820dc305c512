// Stand-in for the Gionee online game SDK: init keeps the app key; login answers an account made from that key and a counter (onError before init); quit answers onQuit (confirmed); activity results need nothing here. Answers come on the main thread.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;

public class GamePlatform {

    public interface LoginListener {
        void onCancel();

        void onError(Object obj);

        void onSuccess(AccountInfo accountInfo);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static int accountCounter;

    public static void init(Activity activity, String key, GnEFloatingBoxPositionModel position) {
        appKey = key;
    }

    public static void loginAccount(Activity activity, boolean showFloat, final LoginListener listener) {
        if (appKey == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("not initialised");
                }
            });
            return;
        }
        int n = ++accountCounter;
        final AccountInfo account = new AccountInfo();
        account.mUserId = "gn_" + appKey + "_" + n;
        account.mPlayerId = "gnplayer_" + appKey + "_" + n;
        account.mToken = "gntoken_" + appKey + "_" + n + "_" + System.currentTimeMillis();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(account);
            }
        });
    }

    public static void quitGame(Activity activity, final QuitGameCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onQuit();
            }
        });
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
