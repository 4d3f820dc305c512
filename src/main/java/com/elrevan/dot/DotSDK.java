/*
 * Public entry point for recording analytics events. onCreate must run first: it fetches the
 * server settings and, on success, starts DotService and marks the SDK initialized, and doDot
 * drops events until then. doDot either stores an event through DotStorage for the service's timed
 * batches or, when immediate, sends it at once through DotReporter. onStart and onStop send app
 * start and stop events directly; onStart records a start time and onStop reports the time played
 * since it.
 */
package com.elrevan.dot;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.dot.bean.DotBean;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DotSDK {


    /**
     * Shared instance; each getInstance call replaces mContext with the caller's context.
     */
    static DotSDK dotSDK;
    Context mContext;

    /**
     * Attached to every event recorded after setUserId; it is an empty string until then.
     */
    String userId = "";

    public static final String TAG = "elrevanDotSDK";
    /**
     * Set only after the first successful config fetch; doDot checks it, while onStart and onStop
     * do not.
     */
    boolean isInit = false;

    public static DotSDK getInstance(Context context) {

        if (dotSDK == null) {
            dotSDK = new DotSDK();
        }
        dotSDK.mContext = context;
        return dotSDK;
    }


    public void init() {

    }

    public void setUserId(String userId) {
        this.userId = userId;

    }

    /**
     * 非立即数据
     *
     * @param eventCode
     * @param data
     */
    public void doDot(String eventCode, String data) {
        doDot(mContext, eventCode, data, false);

    }


    public void doDot(String eventCode, String data, boolean immediate) {
        doDot(mContext, eventCode, data, immediate);
    }

    /**
     * 非立即数据直接存储本地
     *
     * @param context
     * @param eventCode
     * @param data
     */
    public void doDot(Context context, String eventCode, String data) {
        doDot(context, eventCode, data, false);

    }


    public void doDot(Context context, String eventCode, String data, boolean immediate) {

        if (isInit) {

            // Immediate events go to the server now and fall back to storage on failure; other
            // events wait in storage until DotService sends them.
            if (immediate) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                Map item = new HashMap();
                item.put("uid", userId);
                item.put("eventCode", eventCode);
                item.put("data", data);
                item.put("channel", ElrevanSDK.getInitBean().getChannelId());
                item.put("gameVersion", WSUtils.getVersionName(mContext));
                item.put("osVersion", Build.VERSION.SDK_INT);
                item.put("sdkVersion", "4.0.5");

                list.add(item);
                DotReporter.getInstance().upload(context, list, immediate);
            } else {
                DotBean dotBean = new DotBean();
                dotBean.setUserId(userId);
                dotBean.setEventCode(eventCode);
                dotBean.setData(data);
                DotStorage.getInstance(context).saveEvent(dotBean);
            }
        } else {
            WSLog.e(TAG, "请先初始化再进行打点");
        }
    }


    public void onCreate() {

        // Each call made before the first successful fetch sends a new config request.
        if (!isInit) {

            //在线更新配置
            DotReporter.getInstance().fetchConfig(mContext, new ElreVanCallBack() {
                @Override
                public void onFinshed(ElreVanResult elreVanResult) {

                    try {
                        if (elreVanResult.code == 200) {
                            // These are the same values that DotReporter's response handler has
                            // already stored; here they are set again from the callback result.
                            DotReporter.syncInterval = Integer.valueOf(elreVanResult.getData().get("time").toString());
                            DotReporter.batchLimit = Integer.valueOf(elreVanResult.getData().get("limitnum").toString());
                            DotReporter.reportEnabled = Integer.valueOf(elreVanResult.getData().get("state").toString());

                            if (!isInit) {
                                try {
                                    // Starting DotService runs its onCreate, which sends a STARTUP
                                    // event and sets DotService.instance for the timer task.
                                    Intent intent = new Intent(mContext, DotService.class);
                                    mContext.startService(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                isInit = true;
                            }
                        }

                        // This also runs when the fetch failed, using the current settings. The
                        // timer first fires after one second and then every syncInterval seconds,
                        // so 300 gives 300000 ms. When reporting is off, the service is stopped.
                        if (DotReporter.reportEnabled != 0 && DotService.timer != null) {
                            DotService.timer.schedule(DotService.timerTask, 1000, DotReporter.syncInterval * 1000);
                        } else {

                            Intent intent = new Intent(mContext, DotService.class);
                            mContext.stopService(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }

    }


    /**
     * 游戏启动
     */
    public void onStart() {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map item = new HashMap();
        putEquallyData(item);

        item.put("eventCode", "APP_ACTIVE");
        item.put("data", "APP激活");
        item.put("uid", userId);
        list.add(item);

        DotReporter.getInstance().upload(mContext, list, true);
        // Stores the current time, in seconds, as the session start that onStop reads back.
        DotStorage.getInstance(mContext).saveTime(System.currentTimeMillis());


    }

    public void onStop() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map item = new HashMap();
        putEquallyData(item);
        item.put("eventCode", "APP_STOP");
        item.put("data", "APP退出");
        item.put("uid", userId);


        list.add(item);

        // The start time is read before the stop event is sent; it is 0 when no start was ever
        // stored.
        long lastTime = DotStorage.getInstance(mContext).getLastTime();
        DotReporter.getInstance().upload(mContext, list, true);


        DotReporter.getInstance().reportOnlineTime(mContext, lastTime);
    }


    /**
     * Adds the fields that every directly sent event carries; timestamp is in seconds.
     */
    public void putEquallyData(Map item) {
        item.put("channel", ElrevanSDK.getInitBean().getChannelId());
        item.put("gameVersion", WSUtils.getVersionName(mContext));
        item.put("osVersion", Build.VERSION.SDK_INT);
        item.put("sdkVersion", "4.0.5");
        item.put("timestamp", System.currentTimeMillis() / 1000);
    }
}
