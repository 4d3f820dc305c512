// Stand-in for the HuLuXia SDK config: apk id, main activity name, orientation and pay notify URL.
package com.huluxia.sdk;

public class SdkConfig {

    public enum Oriention {
        ORIENTATION_PORTRAIT,
        ORIENTATION_LANDSCAPE
    }

    private static final SdkConfig instance = new SdkConfig();

    private int apkId;
    private String activityName;
    private Oriention oriention;
    private String notifyUrl;

    public static SdkConfig getInstance() {
        return instance;
    }

    public SdkConfig setApkId(int apkId) {
        this.apkId = apkId;
        return this;
    }

    public String getApkId() {
        return String.valueOf(apkId);
    }

    public SdkConfig setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setOriention(Oriention oriention) {
        this.oriention = oriention;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
