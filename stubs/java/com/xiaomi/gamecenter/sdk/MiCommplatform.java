// Stand-in for the Xiaomi game-center SDK: Init succeeds through its listener; login answers with an account made from the app id and a counter; pay answers cancelled (-18004) unless a test set nextPayPaid; exit confirms (10001).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {
    /** Set by a test: the next pay answers paid (0) instead of cancelled (-18004). Reset after use. */
    public static boolean nextPayPaid = false;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static MiAppInfo appInfo;
    private static int loginCount = 0;

    public static void Init(Application application, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null) {
            listener.finishLoginProcess(-102, null);
            return;
        }
        loginCount++;
        String uid = appInfo.getAppId() + "_" + loginCount;
        listener.finishLoginProcess(0, new MiAccountInfo(uid, "session_" + uid));
    }

    /**
     * Answers at once with no payment screen, unlike the real SDK; buyInfo is ignored.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        listener.finishPayProcess(paid ? 0 : -18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    public void onMainActivityCreate(Activity activity) {
    }

    public void onMainActivityDestory() {
    }
}
