// Stand-in for the Baidu single-player (DuoKu) SDK's item to buy: product code, price in yuan, name and the CP order id.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    private final String propsId;
    private final String price;
    private final String title;
    private final String userdata;
    private String thirdPay;

    public GamePropsInfo(String propsId, String price, String title, String userdata) {
        this.propsId = propsId;
        this.price = price;
        this.title = title;
        this.userdata = userdata;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPrice() {
        return price;
    }
}
