// Stand-in for the Ludashi game SDK recharge order: amount, order id, price, product and extra data.
package com.ludashi.sdk;

public class PayInfo {
    int amount;
    String cpOrderId;
    float price;
    String productId;
    String productName;
    String extData;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
