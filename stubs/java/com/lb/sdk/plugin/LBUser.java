// Stand-in for the LieBao (LB) SDK user plugin: login makes an account from the package given to init and a counter and signs it with the app key; logout and exit answer code 1 (exit confirmed).
package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;
import com.lb.sdk.utils.Md5Util;

public class LBUser {

    private static final LBUser INSTANCE = new LBUser();
    private static int accountCounter;

    public static LBUser getInstance() {
        return INSTANCE;
    }

    public void login() {
        LBSDK sdk = LBSDK.getInstance();
        if (sdk.getAppName() == null) {
            sdk.dispatch("login", new LoginResult(0, null, 0, null));
            return;
        }
        int n = ++accountCounter;
        String username = "lb_" + sdk.getAppName() + "_" + n;
        long logintime = System.currentTimeMillis() / 1000;
        String sign = Md5Util.md5("username=" + username + "&appkey=" + sdk.getAppKey() + "&logintime=" + logintime);
        sdk.dispatch("login", new LoginResult(1, username, logintime, sign));
    }

    public void logout() {
        LBSDK.getInstance().dispatch("logout", new Response(1));
    }

    public void exit() {
        LBSDK.getInstance().dispatch("exit", new Response(1));
    }
}
