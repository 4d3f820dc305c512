// Stand-in for the MuMaYi pay SDK's application part: its private init(Context, Application) records the host application.
package com.mumayi.paymentmain.ui;

import android.app.Application;
import android.content.Context;

public class MMYApplication {
    static Application hostApplication;

    public MMYApplication() {
    }

    private void init(Context context, Application application) {
        hostApplication = application;
    }
}
