// Stand-in for the 360 SDK entry point: init answers 2091 through the registered callback; each intent is answered by its function_code (257/258 login or switch with an access token made from the package and a counter, 265 logout, 2050 exit confirmed, 1025 pay cancelled unless a test set nextPayPaid, 2069 share fails as WeChat is absent), on the main looper.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import org.json.JSONObject;

import java.util.HashMap;

public class Matrix {
    /** A test sets this to get one paid answer (error_code 0) from the next pay intent. */
    public static boolean nextPayPaid = false;

    private static String appName;
    private static int loginCount;

    public static void initInApplication(Application application) {
        appName = application.getPackageName();
    }

    public static void setActivity(final Activity activity, final CPCallBackMgr.MatrixCallBack callBack, boolean b) {
        if (appName == null) {
            appName = activity.getPackageName();
        }
        if (callBack != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.execute(activity, 2091, "{\"errno\":0}");
                }
            });
        }
    }

    public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
        invokeActivity(activity, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
        if (appName == null) {
            appName = context.getPackageName();
        }
        final String answer = answer(intent.getIntExtra("function_code", 0));
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinished(answer);
                }
            });
        }
    }

    private static String answer(int functionCode) {
        try {
            JSONObject json = new JSONObject();
            switch (functionCode) {
                case 257:
                case 258:
                    loginCount++;
                    JSONObject data = new JSONObject();
                    data.put("access_token", "qh_" + appName + "_" + loginCount);
                    json.put("errno", 0);
                    json.put("data", data);
                    break;
                case 265:
                    json.put("errno", 0);
                    break;
                case 2050:
                    json.put("which", 1);
                    break;
                case 1025:
                    boolean paid = nextPayPaid;
                    nextPayPaid = false;
                    json.put("error_code", paid ? 0 : -1);
                    json.put("error_msg", paid ? "支付成功" : "支付取消");
                    break;
                case 2069:
                case 2070:
                    json.put("errno", -1);
                    json.put("errmsg", "未安装微信");
                    break;
                default:
                    json.put("errno", 0);
                    break;
            }
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean statEventInfo(Context context, HashMap map) {
        return map != null;
    }

    // No 360 app configuration exists here: id 0, and empty key, version and channel.
    public static int getAppId(Context context) {
        return 0;
    }

    public static String getAppKey(Context context) {
        return "";
    }

    public static String getPrivateKey(Context context) {
        return "";
    }

    public static String getVersionName(Context context) {
        return "";
    }

    public static String getChannel(Context context) {
        return "";
    }

    public static void setKillAppTag(boolean killAppTag) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void destroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void wxLoginCallback(Intent intent) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
