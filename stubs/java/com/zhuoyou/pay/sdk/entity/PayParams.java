// Stand-in for the ZhuoYi SDK's pay order: amount in yuan, the game's order id, item name and extra data.
package com.zhuoyou.pay.sdk.entity;

public class PayParams {
    private float amount;
    private String orderId;
    private String propsName;
    private String extraParam;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
