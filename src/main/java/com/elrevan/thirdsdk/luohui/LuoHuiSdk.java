/*
 * Connects a QuickSDK application object to the BaseSdk hooks. Login, logout, exit and onCreate do
 * nothing, and pay only runs the BaseSdk step. The work is forwarding the Application lifecycle to
 * a nested QuickSdkApplication subclass. attachAppBaseContext has to run before initApplication,
 * because it is the only place that creates the shared instance that initApplication starts with
 * onCreate.
 */
package com.elrevan.thirdsdk.luohui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quicksdk.QuickSdkApplication;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;

public class LuoHuiSdk extends BaseSdk {
    @Override
    public void login(Activity mActivity) {
        //无登录
    }

    @Override
    public void logout(Activity mActivity) {
        //无注销
    }

    @Override
    public void exit(Activity mActivity) {
        //无退出
    }

    @Override
    public void pay(Activity mActivity, WSThirdPayRequset mElreVanPayReq) {
        super.pay(mActivity, mElreVanPayReq);
    }

    @Override
    public void onCreate(Activity mActivity) {

    }

    @Override
    public void initApplication(Application mApplication) {
        super.initApplication(mApplication);
        quickSdkApplication.onCreate();
    }

    @Override
    public void attachAppBaseContext(Application mApplication, Context base) {
        super.attachAppBaseContext(mApplication, base);
        // The instance is static, so a later attach reuses the first object and only hands it the
        // new base context.
        if (quickSdkApplication == null) {
            quickSdkApplication = new LuoHuiApplication();
        }
        quickSdkApplication.attachBaseContext(base);
    }

    static LuoHuiApplication quickSdkApplication;

    class LuoHuiApplication extends QuickSdkApplication {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void attachBaseContext(Context base) {
            super.attachBaseContext(base);
        }
    }
}
