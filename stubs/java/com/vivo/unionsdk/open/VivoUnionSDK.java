// Stand-in for the vivo union SDK: init with the game's app id; login answers through the registered account callback with an account made from that id and a counter; pay answers cancelled (-1) unless a test set nextPayPaid; missed-order queries find the orders a test put in missedOrders; exit confirms.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    /** Set by a test: the next pay answers paid (0) instead of cancelled (-1). Reset after use. */
    public static boolean nextPayPaid = false;
    /** Set by a test: paid orders the SDK still holds unconfirmed; reportOrderComplete removes them. */
    public static final List<OrderResultInfo> missedOrders = new ArrayList<>();

    private static String appId;
    private static MissOrderEventHandler missOrderEventHandler;
    private static VivoAccountCallback accountCallback;
    private static int loginCount = 0;
    private static int transCount = 0;

    public static void initSdk(Application application, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
    }

    public static void registerMissOrderEventHandler(Application application, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        // No channel data is packed into this build.
        callback.onReadResult("");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Answers at once with no login screen, unlike the real SDK.
     */
    public static void login(Activity activity) {
        if (accountCallback == null) {
            return;
        }
        loginCount++;
        String openId = appId + "_" + loginCount;
        accountCallback.onVivoAccountLogin("vivo_" + openId, openId, "token_" + openId);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    /**
     * Answers at once with no payment screen, unlike the real SDK.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            transCount++;
            callback.onVivoPayResult(0, new OrderResultInfo(payInfo.getCpOrderNo(), "vivo_trans_" + transCount));
        } else {
            callback.onVivoPayResult(-1, new OrderResultInfo(payInfo.getCpOrderNo(), null));
        }
    }

    /**
     * payType is ignored in this stub.
     */
    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        payV2(activity, payInfo, callback);
    }

    public static void queryMissOrderResult(String openId) {
        if (missOrderEventHandler != null) {
            missOrderEventHandler.process(new ArrayList<>(missedOrders));
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean isShowToast) {
        for (int i = missedOrders.size() - 1; i >= 0; i--) {
            if (transNos.contains(missedOrders.get(i).getTransNo())) {
                missedOrders.remove(i);
            }
        }
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
    }
}
