/*
 * Pairs a product's index in the purchase list with the payment type chosen for it.
 */
package com.elrevan.paysdk.beans;

/**
 * 发起支付是，每个商品类对应的支付方式
 */

public class WSProductPayMent {

    private int productIndex;//商品在购买列表的索引值
    /**
     * Public as well as reachable through the getter and setter.
     */
    public  int payment_type;

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }
}
