/*
 * Sends analytics events and session length to the server, and pulls reporting settings from it.
 * upload and reportOnlineTime both start from putCommonParams, which adds app and device identity,
 * then post a list under events or gameTimes through GameSDKApiNetManager. The static fields
 * syncInterval, batchLimit and reportEnabled are shared with DotSDK and DotService: fetchConfig
 * overwrites them from the server, reportEnabled equal to 0 turns both senders into no-ops, and
 * batchLimit sizes the batches DotService reads. After a successful upload the matching stored
 * rows are deleted through DotStorage, and a failed immediate upload is written to storage
 * instead.
 */
package com.elrevan.dot;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.dot.bean.DotBean;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSImeiUtil;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.WSDeviceUtil;
import com.elrevan.utils.WSGetDeviceid_UUID;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报打点统计
 */

public class DotReporter {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    static DotReporter instance;

    /**
     * Seconds between DotService batch sends; 300 until fetchConfig replaces it with the server's
     * time value.
     */
    static int syncInterval = 5 * 60;
    /**
     * Maximum number of rows DotService reads from storage per send, replaced by the server's
     * limitnum value.
     */
    static int batchLimit = 100;
    /**
     * Server state flag: 0 stops uploads and online-time reports, and any other value allows them.
     */
    static int reportEnabled = 1;


    public static DotReporter getInstance() {

        if (instance == null) {
            instance = new DotReporter();
        }
        return instance;
    }


    /**
     * 上报事件数据
     *
     * @param context
     * @param lstData
     * @param immediate 是否立即上传
     */
    public void upload(final Context context, final List<Map<String, Object>> lstData, final boolean immediate) {

        // Exceptions thrown while building or posting the request are printed and swallowed, so
        // the caller never sees them; request failures arrive in onError instead.
        try {

            // An empty batch sends nothing; a null list would throw here and be caught below.
            if (lstData.size() == 0) {
                return;
            }

            if (reportEnabled == 0) {
                return;
            }

            final Map params = new HashMap();


            putCommonParams(params, context);


            List lst = new ArrayList();

            // Each event map is copied so the storage row id can be left out of the request, while
            // lstData keeps the id that deleteEvents needs after a success.
            for (int i = 0; i < lstData.size(); i++) {

                Map item = new HashMap();
                for (int j = 0; j < lstData.get(i).size(); j++) {
                    item.putAll(lstData.get(i));
                    item.remove("id");
                }
                lst.add(item);
            }


            params.put("events", lst);
            params.put("isElrevanNoAES", true);
            params.put("isPutSystemParams", false);


            WSLog.i("elreVanSdk", "putRole>>>>" + WSJsonParser.getJsonFromMap(params));


            GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.postDot, true, WSResultUser.class, params, new SubscriberListener() {
                @Override
                public void onNext(Object value) {
                    handleResponse((GameSDKBaseResponse<WSResultUser>) value);
                }

                @Override
                public void onError(Throwable result) {
                    super.onError(result);

                    // Only immediate sends are cached; a failed batch that came from storage was
                    // never deleted, so its rows are read again by a later timer run.
                    if (immediate) {
                        cacheEvent(context, lstData);
                    }
                }

                public void handleResponse(GameSDKBaseResponse<WSResultUser> response) {
                    if (response.isOk()) {

                        try {
                            // Removes the sent rows from storage; a failed delete is ignored,
                            // which means those rows are sent again in a later batch.
                            DotStorage.getInstance(context).deleteEvents(lstData);
                        } catch (Exception e) {
                        }

                    } else {
                        // A non-OK response is handled the same way as a network error.
                        if (immediate) {
                            cacheEvent(context, lstData);
                        }
                    }

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传失败时将第一条事件缓存到本地
     *
     * @param context
     * @param list
     */
    private void cacheEvent(Context context, List<Map<String, Object>> list) {

        // Only the first map is saved, which covers every immediate caller here because each
        // passes a single-item list; a missing eventCode or data throws, is caught, and the event
        // is lost, while uid is optional.
        try {
            DotBean dotBean = new DotBean();
            dotBean.setEventCode(list.get(0).get("eventCode").toString());
            if (list.get(0).containsKey("uid")) {
                dotBean.setUserId(list.get(0).get("uid").toString());
            }
            dotBean.setData(list.get(0).get("data").toString());
            DotStorage.getInstance(context).saveEvent(dotBean);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 上报游戏时长打点
     *
     * @param context
     * @param onlineStart 游戏启动时间
     */
    public void reportOnlineTime(final Context context, final long onlineStart) {
        if (reportEnabled == 0) {
            return;
        }
        try {
            final Map params = new HashMap();

            putCommonParams(params, context);


            List lst = new ArrayList();
            Map item = new HashMap();
            // onlineStart is in seconds, as saved by DotStorage.saveTime: a start of 1000 and a
            // current time of 1600 gives onlineTime 600. When no start was stored, getLastTime
            // returns 0 and the value is the full epoch-seconds count.
            item.put("onlineTime", System.currentTimeMillis() / 1000 - onlineStart);
            item.put("timestamp", System.currentTimeMillis() / 1000);
            item.put("channel", ElrevanSDK.getInitBean().getChannelId());
            item.put("gameVersion", WSUtils.getVersionName(context));
            item.put("osVersion", Build.VERSION.SDK_INT);
            item.put("sdkVersion", "4.0.5");

            lst.add(item);

            params.put("gameTimes", lst);
            params.put("isElrevanNoAES", true);
            params.put("isPutSystemParams", false);

            WSLog.i("elreVanSdk", "putRole>>>>" + WSJsonParser.getJsonFromMap(params));


            // The response is ignored, so online time is neither cached nor retried on failure.
            GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.postOnlineTime, true, WSResultUser.class, params, new SubscriberListener() {
                @Override
                public void onNext(Object value) {
                    handleResponse((GameSDKBaseResponse<WSResultUser>) value);
                }

                @Override
                public void onError(Throwable result) {
                    super.onError(result);


                }

                public void handleResponse(GameSDKBaseResponse<WSResultUser> response) {
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Adds the app and device fields shared by both report requests, and returns the same map it
     * was given.
     */
    private Map putCommonParams(Map params, Context context) {


        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("os", "10");
        params.put("model", WSDeviceUtil.getModelAndProDuct(context));
        params.put("packageName", WSUtils.getPackageName(context));
        try {
            StringBuffer sb = new StringBuffer();
            // The equipment value is prefixed with its source: imei:<value> when an IMEI is
            // available and WSGetDeviceid_UUID.IsHasId is false, otherwise uuid:<id>. If the
            // lookup throws, equipment is left out and the other fields remain.
            String imei = WSImeiUtil.getImei(context);
            if (!TextUtils.isEmpty(imei) && !WSGetDeviceid_UUID.IsHasId(context)) {
                sb.append("imei:");
                sb.append(imei);
            } else {
                sb.append("uuid:");
                sb.append(WSGetDeviceid_UUID.id(context));
            }
            params.put("equipment", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return params;
    }

    /**
     * 在线获取sdk的配置
     */

    public void fetchConfig(final Context context, final ElreVanCallBack callBack) {


        // Unlike the reports, this request runs even when reportEnabled is 0, so the server can
        // change that flag again.
        Map params = new HashMap();

        params.put("game", ElrevanSDK.getInitBean().getGame_id());
        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("isPutSystemParams", false);
        GameSDKApiNetManager.getInstance().requestPost(context, HttpCode.getDotConfig, true, Map.class, params, new SubscriberListener() {

            @Override
            public void onNext(Object value) {
                handleResponse((GameSDKBaseResponse<Map>) value);
            }


            @Override
            public void onError(Throwable result) {
                super.onError(result);

                // Network failures reach the callback as code -1, the same code a non-OK response
                // gets.
                ElreVanResult result2 = new ElreVanResult();
                result2.code = -1;
                callBack.onFinshed(result2);
                WSLog.i("elrevanDot", result.toString());
            }

            public void handleResponse(GameSDKBaseResponse<Map> response) {

                ElreVanResult result = new ElreVanResult();
                if (response.isOk()) {


                    result.code = 200;
                    result.setData(response.getData());
                    // A missing key or a non-numeric value throws out of handleResponse before
                    // callBack.onFinshed runs, so the caller gets no result in that case.
                    syncInterval = Integer.valueOf(result.getData().get("time").toString());
                    batchLimit = Integer.valueOf(result.getData().get("limitnum").toString());
                    reportEnabled = Integer.valueOf(result.getData().get("state").toString());

                } else {
                    result.code = -1;


                }
                callBack.onFinshed(result);
                WSLog.i("elrevanDot", response.toString());

            }

        });
    }


}
