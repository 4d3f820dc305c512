// Stand-in for the HuLuXia SDK float window: created or destroyed, nothing drawn.
package com.huluxia.sdk.login.ui.floatview;

import android.app.Activity;

public class HlxFloatManager {

    private final Activity activity;
    private boolean created;

    public HlxFloatManager(Activity activity) {
        this.activity = activity;
    }

    public void create() {
        created = true;
    }

    public void destory() {
        created = false;
    }
}
