// Stand-in for the ewan (YiWan) super SDK's init info: app id, sign key and packet id.
package cn.ewan.supersdk.open;

public class InitInfo {
    private String appId;
    private String signKey;
    private String packetid;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }
}
