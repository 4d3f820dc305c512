/*
 * Hands the base context to the ElrevanSDK singleton in attachBaseContext, which Android calls
 * before onCreate. It forwards each lifecycle callback to ThirdBaseInit.getBase() after the
 * superclass call. onCreate does its setup only when the current process name equals the package
 * name, that is, in the main process. Other processes only log.
 */
package com.elrevan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.elrevan.init.InitHelper;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.utils.WSLog;

public class ElreVanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String currentProcessName = getCurrentProcessName();
        String packageName =getApplicationContext().getPackageName();
        // getCurrentProcessName yields "" when no running process matches this pid, and that case
        // takes the sub-process branch.
        if (packageName.equals(currentProcessName)) {
            /**
             * 主进程
             */
        	WSLog.i("elreVanSdk", "ElreVanApplication.onCreate>>>主进程");
    	    ElrevanSDK.initStatistics(getApplicationContext());
    	    // Third-party application init is gated on InitHelper.checkInitConfig. The statistics
    	    // init above runs regardless.
    	    if(InitHelper.checkInitConfig(this)){
    	    	//主进程中调用初始化
    	    	ThirdBaseInit.getBase().initApplication(this);
    	    }else{
    	    	WSLog.i("elreVanSdk", "WeSaiApplication>>>>isOkInit>>>>>false");
    	    }
    	    try {
                // Class.forName throws when the ad module is not packaged, and the empty catch
                // then skips ad init.
                if(Class.forName("com.elrevan.ad.AdSdk")!=null){
                    //存在广告模块时初始化广告SDK
                    ElrevanSDK.getInstance().elreVanAdInit(this);
                }
            } catch (ClassNotFoundException e) {}
        } else {
            /**
             * 子进程
             */
        	WSLog.i("elreVanSdk", "ElreVanApplication.onCreate>>>子进程");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            if (Class.forName("android.support.multidex.MultiDex") != null) {
                MultiDex.install(this);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    	// Runs after super.attachBaseContext, so this Application is attached before it is passed
    	// to ThirdBaseInit. Config's static readers take their Context from the value set here.
    	ElrevanSDK.getInstance().setContext(base);
		ThirdBaseInit.getBase().attachAppBaseContext(this, this);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ThirdBaseInit.getBase().onConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		ThirdBaseInit.getBase().onAppTerminate(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ThirdBaseInit.getBase().onLowMemory(this);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		ThirdBaseInit.getBase().onTrimMemory(this, level);
	}
	  
    /**
     * 获取当前进程名称
    */
	private String getCurrentProcessName() {
		// Linear scan of running processes for this pid; returns "" when nothing matches.
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager 
				= (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
			}
		}
		return processName;
	}

}
