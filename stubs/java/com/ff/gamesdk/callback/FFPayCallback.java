// Stand-in for the QiQiLe (FF) SDK callback FFPayCallback: pay start, then success or failure with a code ("-1" = cancelled).
package com.ff.gamesdk.callback;

import android.app.Activity;
import android.content.Context;

public interface FFPayCallback {
    void onPayStart(Activity activity, String orderJson);

    void onPaySuccess(Context context, String code, String msg, String payJson);

    void onPayFailed(Context context, String code, String msg, String payJson);
}
