/*
 * Android service that periodically flushes stored events. onCreate records itself in the static
 * instance and sends a STARTUP event. DotSDK schedules the shared timerTask on the static timer,
 * and each run reads up to batchLimit rows from DotStorage and uploads them as a non-immediate
 * batch, so failed rows stay in storage for the next run.
 */
package com.elrevan.dot;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.elrevan.ElrevanSDK;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DotService extends Service {
    /**
     * Created with the class and shared by all instances; DotSDK schedules timerTask on it.
     */
    static Timer timer = new Timer();

    static DotService instance;


    static TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

            try {
                if (instance != null) {


                    List<Map<String, Object>> list = DotStorage.getInstance(instance).queryEvents(DotReporter.batchLimit);

                    if (list.size() > 0) {
                        DotReporter.getInstance().upload(instance, list, false);
                    }
                } else {
                    // With no service instance the timer is cancelled, and a cancelled Timer
                    // accepts no further schedules.
                    timer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WSLog.i(DotSDK.TAG, "onCreate");
        instance = this;
        //打开服务
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map item = new HashMap();
        item.put("eventCode", "STARTUP");
        item.put("data", "");
        item.put("timestamp", System.currentTimeMillis() / 1000);
        item.put("channel", ElrevanSDK.getInitBean().getChannelId());
        item.put("gameVersion", WSUtils.getVersionName(this));
        item.put("osVersion", Build.VERSION.SDK_INT);
        item.put("sdkVersion", "4.0.5");

        list.add(item);

        DotReporter.getInstance().upload(this, list, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WSLog.i(DotSDK.TAG, "onDestroy");
    }
}
