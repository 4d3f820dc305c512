/*
 * Order reply whose data field is an Object, so callers must branch on getPayMentType before they
 * cast it. productPrice arrives as a string, not as a number.
 */
package com.elrevan.paysdk.beans;

/**
 * 下单（doWSPay）的返回值，由Gson按字段名解析。
 * data：支付宝(2)为订单串，微信(1)为调起支付的参数对象，H5(501)为支付页地址
 */
public class WSPayResponse {
    private String orderId;
    private String productName;
    private String productPrice;
    private int payMentType;
    private Object data;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getPayMentType() {
        return payMentType;
    }

    public Object getData() {
        return data;
    }
}
