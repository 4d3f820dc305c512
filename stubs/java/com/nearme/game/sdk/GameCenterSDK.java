// Stand-in for the OPPO game SDK: init succeeds, login makes an account from the app's package and a counter (its token and ssoid come from doGetTokenAndSsoid as JSON), pay answers cancelled (1004) unless a test set nextPayPaid, exit is confirmed, role reports succeed.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static GameCenterSDK instance;
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String appName;
    private String ssoid;
    private String token;

    private GameCenterSDK(String appName) {
        this.appName = appName;
    }

    public static void init(String appSecret, Application application) {
        instance = new GameCenterSDK(application.getPackageName());
    }

    /** Null before init. */
    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                int n = ++accountCounter;
                ssoid = "oppo_" + appName + "_" + n;
                token = "oppotoken_" + n + "_" + System.currentTimeMillis();
                callback.onSuccess("登录成功");
            }
        });
    }

    public void doGetTokenAndSsoid(final ApiCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ssoid == null) {
                    callback.onFailure("未登录", 1010);
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("ssoid", ssoid);
                    callback.onSuccess(json.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void doPay(Activity activity, final PayInfo payInfo, final ApiCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ssoid == null) {
                    callback.onFailure("未登录", 1010);
                } else if (nextPayPaid) {
                    nextPayPaid = false;
                    callback.onSuccess("支付成功");
                } else {
                    callback.onFailure("用户取消支付", 1004);
                }
            }
        });
    }

    /**
     * Calls exitGame at once with no dialog, unlike the OPPO game SDK, which first asks the player
     * to confirm leaving.
     */
    public void onExit(Activity activity, final GameExitCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.exitGame();
            }
        });
    }

    /**
     * Ignores param and always answers success without sending anything, unlike the OPPO game SDK,
     * which reports the role data to its server.
     */
    public void doReportUserGameInfoData(ReportUserGameInfoParam param, final ApiCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("");
            }
        });
    }
}
