// Stand-in for the ewan (YiWan) super SDK's login: the player's open id.
package cn.ewan.supersdk.open;

public class SuperLogin {
    private final String openid;

    public SuperLogin(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
