// Stand-in for the ewan (YiWan) super SDK's pay order: price in yuan, server, product and the game's custom info.
package cn.ewan.supersdk.open;

public class PayInfo {
    private float price;
    private String serverId;
    private String productName;
    private int productNumber;
    private String cutsomInfo;

    public void setPrice(float price) {
        this.price = price;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setCutsomInfo(String cutsomInfo) {
        this.cutsomInfo = cutsomInfo;
    }
}
