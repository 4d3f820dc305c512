package com.elrevan.ad.bean;

/**
 * 激励视频参数: the app id, app name and reward video code one network loads with.
 */
public class RewardVideoBean {

    private String appId;

    private String appName;

    /**
     * Null means the network has no reward video code; AdSdk then skips it for reward positions.
     */
    private String codeId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
