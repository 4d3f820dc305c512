// Stand-in for the Huawei IAP helper: reads the return code an IAP screen put in its result.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public class IapClientHelper {

    public static int parseRespCodeFromIntent(Intent intent) {
        if (intent == null) {
            return OrderStatusCode.ORDER_STATE_FAILED;
        }
        return intent.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED);
    }
}
