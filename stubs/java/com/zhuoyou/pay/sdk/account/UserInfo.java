// Stand-in for the ZhuoYi SDK's user: open id, access token and nick name of the logged-in player.
package com.zhuoyou.pay.sdk.account;

public class UserInfo {
    private final int openId;
    private final String accessToken;
    private final String nickName;

    public UserInfo(int openId, String accessToken, String nickName) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickName = nickName;
    }

    public int getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }
}
