// Stand-in for the TongBuTui SDK's init settings: debug flag, orientation, update-check policy and app id.
package com.tongbu.sdk.configs;

public class TbPlatformSettings {
    boolean debug;
    int orient;
    boolean continueWhenCheckUpdateFailed;
    String appId;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }

    public void setContinueWhenCheckUpdateFailed(boolean b) {
        this.continueWhenCheckUpdateFailed = b;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
