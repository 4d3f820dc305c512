// Stand-in for the Nox (YeShen) SDK: init succeeds (1005); login answers with an account made from the app id and a counter; logout and exit (4102, confirmed) answer through their listeners; pay answers cancelled (1509) unless a test set nextPayPaid; calls before init answer 1002.
package com.bignox.sdk;

import android.app.Activity;

import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnCreateRoleListener;
import com.bignox.sdk.export.listener.OnEntryListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

public class NoxSDKPlatform {
    /** Set by a test: the next pay answers paid (0) instead of cancelled (1509). Reset after use. */
    public static boolean nextPayPaid = false;

    private static final NoxSDKPlatform INSTANCE = new NoxSDKPlatform();
    private static KSAppEntity appEntity;
    private static int loginCount = 0;
    private static int orderCount = 0;

    private KSUserEntity user;

    public static void init(KSAppEntity app, Activity activity, OnInitListener<KSAppEntity> listener) {
        appEntity = app;
        listener.finish(new NoxEvent<KSAppEntity>(1005, "init success", app));
    }

    public static NoxSDKPlatform getInstance() {
        return INSTANCE;
    }

    public void noxLogin(OnLoginListener<KSUserEntity> listener) {
        if (appEntity == null) {
            listener.finish(new NoxEvent<KSUserEntity>(1002, "not init", null));
            return;
        }
        loginCount++;
        String uid = appEntity.getAppId() + "_" + loginCount;
        user = new KSUserEntity(uid, "token_" + uid);
        listener.finish(new NoxEvent<KSUserEntity>(0, "login success", user));
    }

    public void noxLogout(OnLogoutListener<KSUserEntity> listener) {
        KSUserEntity old = user;
        user = null;
        listener.finish(new NoxEvent<KSUserEntity>(0, "logout success", old));
    }

    public void registerLogoutListener(OnLogoutListener<KSUserEntity> listener) {
        // Told of logouts made in the SDK's own floating window, which is not shown here.
    }

    public void noxExit(OnExitListener<KSAppEntity> listener) {
        listener.finish(new NoxEvent<KSAppEntity>(4102, "exit confirmed", appEntity));
    }

    public void noxConsume(KSConsumeEntity consume, KSUserRoleEntity role, OnConsumeListener<KSConsumeEntity> listener) {
        if (appEntity == null) {
            listener.finish(new NoxEvent<KSConsumeEntity>(1002, "not init", consume));
            return;
        }
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            orderCount++;
            consume.setOrderId("nox_" + consume.getGoodsOrderId() + "_" + orderCount);
            listener.finish(new NoxEvent<KSConsumeEntity>(0, "pay success", consume));
        } else {
            listener.finish(new NoxEvent<KSConsumeEntity>(1509, "pay cancelled", consume));
        }
    }

    public void noxEntryGame(KSUserRoleEntity role, OnEntryListener<KSUserRoleEntity> listener) {
        listener.finish(new NoxEvent<KSUserRoleEntity>(0, "entry reported", role));
    }

    public void noxCreateRole(KSUserRoleEntity role, OnCreateRoleListener<KSUserRoleEntity> listener) {
        listener.finish(new NoxEvent<KSUserRoleEntity>(0, "role reported", role));
    }

    public void noxResume() {
    }

    public void noxPause() {
    }

    public void noxDestroy() {
    }
}
