// Stand-in for the TongBuTui SDK platform: init answers 1; login succeeds with a user made from the app id and a counter; pay answers cancelled by the user unless a test set nextPayPaid (then success); an order check answers 1 only for an order paid that way; on the main looper.
package com.tongbu.sdk.configs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tongbu.sdk.bean.TbOrderInfo;
import com.tongbu.sdk.bean.TbUser;
import com.tongbu.sdk.listener.OnCheckPayListener;
import com.tongbu.sdk.listener.OnInitFinishedListener;
import com.tongbu.sdk.listener.OnLoginFinishedListener;
import com.tongbu.sdk.listener.OnPayProcessListener;
import com.tongbu.sdk.listener.OnSwitchAccountListener;

import java.util.HashSet;
import java.util.Set;

public class TbPlatform {
    /** A test sets this to get one paid answer from the next tbUniPayForCoin. */
    public static boolean nextPayPaid = false;

    private static final TbPlatform INSTANCE = new TbPlatform();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> paidOrders = new HashSet<>();
    private String appId;
    private int loginCount;
    private TbUser user;
    private OnSwitchAccountListener switchAccountListener;

    public static TbPlatform getInstance() {
        return INSTANCE;
    }

    public void tbInit(Activity activity, TbPlatformSettings settings, final OnInitFinishedListener listener) {
        appId = settings.appId;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(1);
            }
        });
    }

    public void tbLogin(Activity activity, final OnLoginFinishedListener listener) {
        loginCount++;
        final TbUser u = new TbUser();
        u.uid = "tb_" + appId + "_" + loginCount;
        u.session = "session_" + u.uid;
        user = u;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFinished(true, u);
            }
        });
    }

    public void tbLogout(Activity activity, int flag) {
        user = null;
    }

    public void tbUniPayForCoin(Activity activity, TbPayInfo payInfo, final OnPayProcessListener listener) {
        final boolean paid = nextPayPaid;
        nextPayPaid = false;
        final String order = payInfo.serial;
        if (paid) {
            paidOrders.add(order);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onBuyGoodsDidSuccessWithOrder(order);
                } else {
                    listener.onBuyGoodsDidCancelByUser(order);
                }
            }
        });
    }

    public void tbCheckPaySuccess(Activity activity, String orderId, final OnCheckPayListener listener) {
        final TbOrderInfo info = new TbOrderInfo();
        info.code = paidOrders.contains(orderId) ? 1 : 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.CheckOrderFinished(info);
            }
        });
    }

    public void setOnSwitchAccountListener(OnSwitchAccountListener listener) {
        switchAccountListener = listener;
    }
}
