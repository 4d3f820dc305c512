// Stand-in for the Samsung notice SDK parameter helper: builds the notice parameter string from the app id and package (no signing here).
package com.samsung.sdk.notice.main;

public class SamsungNoticeSignUtils {
    public static String getNoticeParams(String appId, String packageName, String signKey) {
        return "appid=" + appId + "&packagename=" + packageName;
    }
}
