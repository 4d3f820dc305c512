/*
 * Keeps a local list of pending Google purchases so a purchaseToken can later be mapped back to
 * the game order id. All orders live as one JSON array under orderKey in the private GoogleHelper
 * preferences file, and each write reads the whole list, changes it and stores it back. saveOrder
 * appends, getOrderId and getAllOrder read, and removeOrder and removeAllOrder delete. Every
 * method catches its own exceptions, so failures show up only as default return values or an
 * unchanged store.
 */
package com.elrevan.thirdsdk.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoogleHelper {
    public static final String fileName = "GoogleHelper";
    public static final String orderKey = "googleOrderKey";

    /**
     * 保存订单信息
     *
     * @param bean
     */
    public static void saveOrder(Activity activity, GoogleOrderBean bean) {
        try {
            WSLog.i("elreVanSdk","addOrder>>>"+bean);
            if (bean == null)
                return;
            String gsonStr = WSSharedPreferencesHelper.getInstance(activity, fileName, Context.MODE_PRIVATE).get(orderKey, "");
            List<GoogleOrderBean> googleOrderBeans = WSJsonParser.<GoogleOrderBean>getListByJson(gsonStr, GoogleOrderBean.class);

            // Whether the parser returns null or an empty list, saving starts from a new list
            // holding just this bean.
            if (googleOrderBeans == null || googleOrderBeans.isEmpty()){
                googleOrderBeans = new ArrayList<>();
            }
            // Nothing is checked for duplicates, so saving the same bean twice stores two entries.
            googleOrderBeans.add(bean);
            String s = WSJsonParser.<GoogleOrderBean>getJsonFromList(googleOrderBeans,true);
            WSLog.i("elreVanSdk","addOrder>>>"+s);
            WSSharedPreferencesHelper.getInstance(activity, fileName, Context.MODE_PRIVATE).put(orderKey, s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过purchaseToken获取游戏服订单id
     *
     * @param context
     * @param purchaseToken
     * @return
     */
    public static String getOrderId(Activity context, String purchaseToken) {

        try {
            String gsonStr = WSSharedPreferencesHelper.getInstance(context, fileName, Context.MODE_PRIVATE).get(orderKey, "");
            // Returns an empty string when nothing is stored, the list is empty, no entry matches
            // or any exception is thrown.
            if (TextUtils.isEmpty(gsonStr)) {
                return "";
            }
            List<GoogleOrderBean> list = WSJsonParser.<GoogleOrderBean>getListByJson(gsonStr, GoogleOrderBean.class);
            if (!list.isEmpty()) {
                // A linear scan returns the order id of the first entry whose purchaseToken equals
                // the given one; null entries are skipped.
                for (GoogleOrderBean bean : list) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getPurchaseToken().equals(purchaseToken)) {
                        return bean.getOrderId();
                    }
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static List<GoogleOrderBean> getAllOrder(Activity context) {
        try {
            String gsonStr = WSSharedPreferencesHelper.getInstance(context, fileName, Context.MODE_PRIVATE).get(orderKey, "");
            // Unlike getOrderId, this returns null rather than an empty value when nothing is
            // stored or reading fails, so callers must null-check.
            if (TextUtils.isEmpty(gsonStr)) {
                return null;
            }
            List<GoogleOrderBean> list = WSJsonParser.<GoogleOrderBean>getListByJson(gsonStr, GoogleOrderBean.class);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 去除指定的游戏订单
     *
     * @param context
     * @param orderId
     */
    public static void removeOrder(Activity context, String orderId) {
        try {
            WSLog.i("elreVanSdk","removeOrder>>>"+orderId);
            // Both an empty id and the literal text null are ignored, leaving the store untouched.
            if (TextUtils.isEmpty(orderId) || "null".equals(orderId))
                return;
            String gsonStr = WSSharedPreferencesHelper.getInstance(context, fileName, Context.MODE_PRIVATE).get(orderKey, "");
            if (TextUtils.isEmpty(gsonStr)) {
                return;
            }
            List<GoogleOrderBean> orderBeans = WSJsonParser.<GoogleOrderBean>getListByJson(gsonStr, GoogleOrderBean.class);
            // The iterator's remove lets entries be dropped during the loop; every entry with a
            // matching orderId is removed, not only the first.
            for (Iterator<GoogleOrderBean> iterator = orderBeans.iterator(); iterator.hasNext(); ){
                GoogleOrderBean bean = iterator.next();
                if (bean==null)
                    continue;
                if (bean.getOrderId().equals(orderId)){
                    iterator.remove();
                }
            }
            // The filtered list is written back even when nothing matched.
            String s = WSJsonParser.<GoogleOrderBean>getJsonFromList(orderBeans);
            WSLog.i("elreVanSdk","removeOrder>>>"+s);
            WSSharedPreferencesHelper.getInstance(context, fileName, Context.MODE_PRIVATE).put(orderKey, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 去除全部订单
     *
     * @param context
     */
    public static void removeAllOrder(Activity context) {
        try {
            // Stores an empty string rather than an empty array; getOrderId, getAllOrder and
            // removeOrder treat that as nothing stored through their TextUtils.isEmpty checks.
            WSSharedPreferencesHelper.getInstance(context, fileName, Context.MODE_PRIVATE).put(orderKey, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
