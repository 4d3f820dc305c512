// Stand-in for the Xiaomi game-center SDK's purchase: order id, product code, count and the role's extra info.
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
    private String cpOrderId;
    private int count;
    private String productCode;
    private Bundle extraInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
