// Stand-in for the Samsung (IAppPay) order helper: builds the parameter string from the app id and package (no signing here); checkPayResult accepts only a result this stand-in itself issued for a paid answer a test set.
package com.samsung.sdk.main;

public class IAppPayOrderUtils {

    public static String getLoginParams(String appId, String packageName, String signKey) {
        return "appid=" + appId + "&packagename=" + packageName;
    }

    public static boolean checkPayResult(String signValue, String key) {
        return signValue != null && IAppPay.issuedPaidResults.contains(signValue);
    }
}
