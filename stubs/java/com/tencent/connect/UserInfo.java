// Stand-in for the Tencent QQ open SDK's UserInfo request: QQ's user-info service is not reachable from this device, so the request reports a network error to the listener (on the main looper).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private static final int ERROR_NETWORK = -1;

    /**
     * Arguments ignored here; the real request uses this token.
     */
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(ERROR_NETWORK, "network error", "无法连接QQ服务"));
                }
            }
        });
    }
}
