// Stand-in for the PengYouWan SDK's proxy Application: takes the base context and runs the Application calls the host forwards to it.
package com.pyw.open;

import android.app.Application;
import android.content.Context;

public class PYWPoxyApplication extends Application {

    public PYWPoxyApplication() {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
