/*
 * A plain data holder for one stored Google purchase record, which GoogleHelper serialises to JSON
 * and searches.
 */
package com.elrevan.thirdsdk.google;

/**
 * 用来保存google订单
 * 保存的分别为游戏订单号、google订单号和purchaseToken
 * 为了在获取订单的时候通过purchaseToken查找到游戏订单号
 */
public class GoogleOrderBean {
    /**
     * GoogleHelper matches records on this field in removeOrder and returns it from getOrderId.
     */
    String orderId;
    String googleOrderId;
    /**
     * getOrderId in GoogleHelper compares this with the given token using equals.
     */
    String purchaseToken;

    /**
     * Leaves all three fields null; the setters fill them in.
     */
    public GoogleOrderBean() {
    }

    public GoogleOrderBean(String orderId, String googleOrderId, String purchaseToken) {
        this.orderId = orderId;
        this.googleOrderId = googleOrderId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "GoogleOrderBean{" +
                "orderId='" + orderId + '\'' +
                ", googleOrderId='" + googleOrderId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }

    public String getGoogleOrderId() {
        return googleOrderId;
    }

    public void setGoogleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
