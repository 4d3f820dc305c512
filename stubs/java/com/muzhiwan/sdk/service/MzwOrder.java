// Stand-in for the MuZhiWan game SDK order: product, price in yuan and the passed-through extern field.
package com.muzhiwan.sdk.service;

public class MzwOrder {
    private String productname;
    private String productdesc;
    private String productid;
    private double money;
    private String extern;

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setExtern(String extern) {
        this.extern = extern;
    }
}
