// Stand-in for the Gionee offline game SDK pay order.
package com.gionee.game.offlinesdk.floatwindow.pay;

/**
 * Only cpOrderNum is read, in the cancel message.
 */
public class OrderInfo {
    String cpOrderNum;
    String productName;
    String totalFee;
    int payMethod;

    public void setCpOrderNum(String cpOrderNum) {
        this.cpOrderNum = cpOrderNum;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }
}
