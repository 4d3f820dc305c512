// Stand-in for the 233 (Meta) game SDK pay callback: onPay asks the game to fill the order params, payResult ends the pay.
package com.meta.android.mpg.common.api;

import com.meta.android.mpg.common.EventResult;

public interface PayCallback {
    void onPay(String productId, String productName, int count, int price, int payType, String voucherId, PayParams params);

    void payResult(EventResult result);
}
