// Stand-in for the MCH SDK pay order: product, description, amount in cents, extend info and game version.
package com.mchsdk.open;

public class OrderInfo {
    String productName;
    String productDesc;
    int amount;
    String extendInfo;
    String gameVersion;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
