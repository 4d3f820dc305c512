// Stand-in for the Gionee offline game SDK: init keeps the API key; login answers an account made from that key and a counter (onError before init); quit answers onQuit (confirmed). Answers come on the main thread.
package com.gionee.game.offlinesdk.floatwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gionee.game.offlinesdk.floatwindow.common.AccountInfo;
import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;

/**
 * No float window or dialog appears. init only keeps the app info, and quitGame confirms at once
 * without asking.
 */
public class GamePlatform {

    public interface LoginListener {
        void onCancel(Object obj);

        void onError(Object obj);

        void onSuccess(AccountInfo accountInfo);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static AppInfo appInfo;
    private static int accountCounter;

    public static void init(Activity activity, AppInfo info, GnEFloatingBoxPositionModel position) {
        appInfo = info;
    }

    public static void loginAccount(Activity activity, final LoginListener listener) {
        if (appInfo == null) {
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
        account.mUserId = "gn_" + appInfo.apiKey + "_" + n;
        account.mPlayerId = "gnplayer_" + appInfo.apiKey + "_" + n;
        // The token ends with the current time in milliseconds, so two logins never give equal
        // tokens even when the counter repeats.
        account.mToken = "gntoken_" + appInfo.apiKey + "_" + n + "_" + System.currentTimeMillis();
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
}
