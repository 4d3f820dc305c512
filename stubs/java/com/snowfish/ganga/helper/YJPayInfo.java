// Stand-in for the Snowfish (YJ) pay order: product, price (as the caller passes it), passback, notify URL and order id.
package com.snowfish.ganga.helper;

public class YJPayInfo {
    String productName;
    long money;
    String callBackInfo;
    String callbackURL;
    String orderId;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
