/*
 * Sets up the app process: it logs start-up, runs the parent application's onCreate, and then
 * starts statistics through ElrevanSDK. A private helper looks up the current process name by
 * matching this process's pid.
 */
package com.yy.knife;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.Log;

import com.elrevan.ElreVanApplication;
import com.elrevan.ElrevanSDK;

import java.util.Iterator;

public class BaseApplication extends ElreVanApplication {

	@Override
	public void onCreate() {
		Log.d("app", "[BaseApplication].onCreate");
		super.onCreate();
		ElrevanSDK.initStatistics(this);
	}

    /**
     * Walks the running app processes and returns the name of the entry whose pid equals
     * Process.myPid(). It returns null when no entry matches, so any caller must handle null.
     */
    private String getCurProcessName(Context paramContext) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) paramContext.getSystemService("activity");
        Iterator localIterator = activityManager.getRunningAppProcesses().iterator();
        while (localIterator.hasNext()) {
            RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) localIterator.next();
            if (localRunningAppProcessInfo.pid == pid)
                return localRunningAppProcessInfo.processName;
        }
        return null;
    }
}
