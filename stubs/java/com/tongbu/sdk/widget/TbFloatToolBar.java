// Stand-in for the TongBuTui SDK's floating toolbar: keeps its shown state; nothing is drawn.
package com.tongbu.sdk.widget;

import android.app.Activity;

public class TbFloatToolBar {
    private boolean shown;

    public static TbFloatToolBar create(Activity activity, int position) {
        return new TbFloatToolBar();
    }

    public void show() {
        shown = true;
    }

    public void recycle() {
        shown = false;
    }
}
