// Stand-in for YSDK's share API: WeChat is not installed on this device, so every WeChat share answers onError through the registered callback, on the main looper.
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.module.share.impl.ShareRet;

public class ShareApi {
    private static final ShareApi INSTANCE = new ShareApi();
    private ShareCallBack callBack;

    public static ShareApi getInstance() {
        return INSTANCE;
    }

    public void regShareCallBack(ShareCallBack shareCallBack) {
        callBack = shareCallBack;
    }

    public void shareToWXTimeline(Bitmap bitmap, String title, String desc, String extInfo) {
        wxAbsent();
    }

    public void shareToWXFriend(Bitmap bitmap, String title, String desc, String extInfo) {
        wxAbsent();
    }

    private void wxAbsent() {
        final ShareCallBack cb = callBack;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onError(new ShareRet());
            }
        });
    }
}
