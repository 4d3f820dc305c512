/*
 * Offers a login entry that shows either a platform picker or an automatic-login dialog, plus
 * static readers of YSDK's stored login record. Payment, logout, exit and onCreate are empty here.
 * login reads the open id from the record to decide, and only AutoLoginDialog receives
 * elreVanLoginCallBack.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;

public class TencentBase extends BaseSdk {
    /**
     * Static, so the last picker created is shared by all instances.
     */
    static TencentDialog tencentDialog;

    @Override
    public void login(final Activity activity) {

        // An empty or null open id, including the "" that getOpenid returns from its catch, counts
        // as no stored login and shows the picker. Otherwise AutoLoginDialog is shown with the
        // login callback attached.
        if (TextUtils.isEmpty(getOpenid())) {
            tencentDialog = new TencentDialog(activity);
            tencentDialog.show();
        } else {
            AutoLoginDialog dialog = new AutoLoginDialog(activity);
            dialog.addLoginListener(elreVanLoginCallBack);
            dialog.show();
        }
    }

    @Override
    public void pay(final Activity activity, final WSThirdPayRequset payRequest) {

    }

    @Override
    public void logout(final Activity activity) {

    }

    @Override
    public void exit(Activity activity) {

    }

    @Override
    public void onCreate(final Activity activity) {

    }


    public static String getPf() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.pf;
    }

    public static String getPfKey() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.pf_key;
    }

    public static int getTcSession() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.getLoginType();
    }

    /**
     * Unlike the other getters, this one catches any exception while reading the record and
     * returns "", which login treats as not logged in.
     */
    public static String getOpenid() {
        try {
            UserLoginRet userLoginRet = new UserLoginRet();
            YSDKApi.getLoginRecord(userLoginRet);
            return userLoginRet.open_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAccessToken() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.getAccessToken();
    }

    public static String getPaytoken() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.getPayToken();
    }

}
