// Stand-in for the Samsung notice SDK: there is no notice to show, so the login notice answers -1 and the quit notice confirms exit (2); on the main looper.
package com.samsung.sdk.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;

public class SamsungNoticeSdk {

    public static void showLoginNotice(Activity activity, String appId, String sign, final SamsungNoticeLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.noticeLoginCallBack(-1, "无公告");
            }
        });
    }

    public static void showQuitNotice(Activity activity, final SamsungNoticeQuitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.noticeQuitCallBack(2, "退出游戏");
            }
        });
    }
}
