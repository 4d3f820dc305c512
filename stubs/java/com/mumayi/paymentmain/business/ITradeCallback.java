// Stand-in for the MuMaYi pay SDK trade callback.
package com.mumayi.paymentmain.business;

import android.content.Intent;

public interface ITradeCallback {
    void onTradeSuccess(String orderId, int code, Intent data);

    void onTradeFail(String orderId, int code, Intent data);
}
