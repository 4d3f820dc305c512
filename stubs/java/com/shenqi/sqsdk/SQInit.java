// Stand-in for the ShenQi ad SDK's SQInit: init answers success (0) on the main looper.
package com.shenqi.sqsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shenqi.sdk.listener.IInitListener;

public class SQInit {
    public static void setDebugModel(boolean debug) {
    }

    public static void Init(Context context, String appId, final IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(0, "init success");
            }
        });
    }
}
