// Stand-in for the ewan (YiWan) super SDK: init succeeds; login answers with an open id made from the app id and a counter; switchAccount logs a new account in through the login listener; exit (logout) answers "game exits"; pay answers cancelled unless a test set nextPayPaid.
package cn.ewan.supersdk.open;

import android.app.Activity;
import android.content.Intent;

public class SuperPlatform {
    /** Set by a test: the next pay answers paid instead of cancelled. Reset after use. */
    public static boolean nextPayPaid = false;

    private static final SuperPlatform INSTANCE = new SuperPlatform();
    private static int loginCount = 0;

    private InitInfo initInfo;
    private SuperLoginListener loginListener;

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitInfo info, SuperInitListener listener) {
        initInfo = info;
        listener.onSuccess();
    }

    public void login(Activity activity, SuperLoginListener listener) {
        if (initInfo == null) {
            listener.onLoginFail("not init");
            return;
        }
        loginListener = listener;
        listener.onLoginSuccess(newLogin());
    }

    private SuperLogin newLogin() {
        loginCount++;
        return new SuperLogin(initInfo.getAppId() + "_" + loginCount);
    }

    public boolean isHasSwitchAccount() {
        return loginListener != null;
    }

    public void switchAccount(Activity activity) {
        if (loginListener != null) {
            loginListener.onSwitchAccountSuccess(newLogin());
        }
    }

    public void logout(Activity activity, SuperLogoutListener listener) {
        listener.onGameExit();
    }

    public void exit(Activity activity) {
        loginListener = null;
    }

    public void pay(Activity activity, PayInfo payInfo, SuperPayListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            listener.onComplete();
        } else {
            listener.onCancel();
        }
    }

    public void collectData(Activity activity, CollectInfo info) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
