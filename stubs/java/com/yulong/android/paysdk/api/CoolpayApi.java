// Stand-in for the Coolpad pay SDK: no pay app here, so startPay answers status -2 (cancelled) unless a test set nextPayPaid.
package com.yulong.android.paysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

public class CoolpayApi {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private final String appId;

    private CoolpayApi(String appId) {
        this.appId = appId;
    }

    public static CoolpayApi createCoolpayApi(Activity activity, String appId) {
        return new CoolpayApi(appId);
    }

    public void startPay(Activity activity, PayInfo payInfo, CoolYunAccessInfo accessInfo, final IPayResult listener,
                         int option1, int option2) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onResult(new CoolPayResult(0, "支付成功"));
                } else {
                    listener.onResult(new CoolPayResult(-2, "支付取消"));
                }
            }
        });
    }

    public void onPayResult(int requestCode, int resultCode, Intent data) {
    }
}
