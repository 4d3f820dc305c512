// Stand-in for the LieBao (LB) SDK Application part that a host wraps: attach, create and configuration calls of a plain Application.
package com.lb.sdk;

import android.app.Application;
import android.content.Context;

public class LBApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
