// Stand-in for the Coolpad pay SDK's account access info: the user's token and open id.
package com.yulong.android.paysdk.base.common;

public class CoolYunAccessInfo {
    private String accessToken;
    private String openId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
