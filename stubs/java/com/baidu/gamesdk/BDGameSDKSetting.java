// Stand-in for the Baidu game SDK's init settings: app id/key, domain, orientation and mode.
package com.baidu.gamesdk;

public class BDGameSDKSetting {

    public enum Domain { RELEASE }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public enum SDKMode { WEAK_LINE }

    private long appID;
    private String appKey;
    private Domain domain;
    private Orientation orientation;
    private SDKMode mode;

    public void setAppID(long appID) {
        this.appID = appID;
    }

    public long getAppID() {
        return appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setMode(SDKMode mode) {
        this.mode = mode;
    }
}
