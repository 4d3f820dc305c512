// Stand-in for the Coolpad pay SDK's order info: the fields handed to startPay.
package com.yulong.android.paysdk.base.common;

public class PayInfo {
    private String appId;
    private String payKey;
    private String name;
    private String cpPrivate;
    private String cpOrder;
    private int point;
    private int quantity;
    private int validityPeriod;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCpPrivate(String cpPrivate) {
        this.cpPrivate = cpPrivate;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
