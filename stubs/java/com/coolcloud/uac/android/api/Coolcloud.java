// Stand-in for the Coolpad cloud account SDK: login answers, on the caller's handler, an OAuth code made from the app id and a counter; logout forgets it.
package com.coolcloud.uac.android.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;

/**
 * Login and loginNew behave the same here: no sign-in screen is shown, and each call succeeds with
 * a code built from the app id and a counter, posted to the caller's handler. Logout only forgets
 * that code.
 */
public class Coolcloud {

    private final String appId;
    private int loginCount;
    private String code;
    private GameAssistApi gameAssistApi;

    private Coolcloud(String appId) {
        this.appId = appId;
    }

    public static Coolcloud get(Activity activity, String appId) {
        return new Coolcloud(appId);
    }

    public void login(Activity activity, Bundle input, Handler handler, OnResultListener listener) {
        answerLogin(handler, listener);
    }

    public void loginNew(Activity activity, Bundle input, Handler handler, OnResultListener listener) {
        answerLogin(handler, listener);
    }

    public void logout(Activity activity) {
        code = null;
    }

    public GameAssistApi getGameAssistApi(Activity activity, GameAssistConfig config) {
        if (gameAssistApi == null) {
            gameAssistApi = new GameAssistApi();
        }
        return gameAssistApi;
    }

    private void answerLogin(Handler handler, final OnResultListener listener) {
        code = "coolcloud-" + appId + "-" + (++loginCount);
        final Bundle result = new Bundle();
        result.putString("code", code);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
