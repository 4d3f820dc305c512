// Stand-in for the Baidu single-player (DuoKu) SDK: init answers function_code 5001 (success); exit confirms; the pay center answers status 3014 (player closed it) unless a test set nextPayPaid.
package com.duoku.platform.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class DKPlatform {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static final DKPlatform INSTANCE = new DKPlatform();
    private int orderCount;

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callBack) {
        answer(callBack, "{\"function_code\":5001}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callBack) {
        answer(callBack, "{\"function_code\":5001}");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object payChannel, Object extra, IDKSDKCallBack callBack) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        JSONObject json = new JSONObject();
        try {
            if (paid) {
                int cents = new BigDecimal(props.getPrice()).movePointRight(2).intValue();
                json.put("function_status_code", 3010);
                json.put("bd_order_id", "dk" + (++orderCount));
                json.put("bd_order_product_id", props.getPropsId());
                json.put("bd_order_price", String.valueOf(cents));
            } else {
                json.put("function_status_code", 3014);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(callBack, json.toString());
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callBack) {
        answer(callBack, "{\"exit\":true}");
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
    }

    private static void answer(final IDKSDKCallBack callBack, final String json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(json);
            }
        });
    }
}
