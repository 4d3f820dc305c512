// Stand-in for the Coolpad pay SDK's result listener: told the outcome of startPay.
package com.yulong.android.paysdk.base;

import com.yulong.android.paysdk.base.common.CoolPayResult;

public interface IPayResult {
    void onResult(CoolPayResult result);
}
