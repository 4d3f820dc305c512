// Stand-in for the HuLuXia SDK account manager: the login screen signs in at once with an account made from the apk id and a counter and sends the login event (1025); logout sends the logout event (1027).
package com.huluxia.sdk.login;

import android.app.Activity;

import com.huluxia.sdk.SdkConfig;
import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;

public class AccountMgr {

    public static class HlxToken {
        public String device_code;
        public long uid;
        public String key;
    }

    private static final AccountMgr instance = new AccountMgr();
    private static int accountCounter;

    private HlxToken token;
    private LoginUserInfo userInfo;

    public static AccountMgr getInstance() {
        return instance;
    }

    public void goToLoginActivity(Activity activity, boolean autoLogin) {
        String apkId = SdkConfig.getInstance().getApkId();
        int n = ++accountCounter;
        HlxToken t = new HlxToken();
        long base;
        try {
            base = Long.parseLong(apkId) * 100000L;
        } catch (NumberFormatException e) {
            base = 0;
        }
        t.uid = base + n;
        t.key = "hlxkey_" + apkId + "_" + n + "_" + System.currentTimeMillis();
        t.device_code = "hlxdevice_" + activity.getPackageName();
        token = t;
        userInfo = new LoginUserInfo(t.uid, "huluxia_" + n);
        EventNotifyCenter.notifyEvent(SdkEvent.class, 1025, new LoginCode(true, "登录成功"), autoLogin);
    }

    public boolean isLogin() {
        return token != null;
    }

    public void logout() {
        token = null;
        userInfo = null;
        EventNotifyCenter.notifyEvent(SdkEvent.class, 1027);
    }

    public HlxToken getToken() {
        return token;
    }

    public LoginUserInfo getLoginUserInfo() {
        return userInfo;
    }
}
