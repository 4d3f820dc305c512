// Stand-in for the Huawei ID sign-in screen: it signs in at once with an account made from the app id it was given and a counter, and returns it as its activity result.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HuaweiIdSignInActivity extends Activity {

    private static int accountCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("appId");
        int n = ++accountCounter;
        Intent out = new Intent();
        out.putExtra("openId", "hw_" + appId + "_" + n);
        out.putExtra("displayName", "huawei_" + n);
        setResult(RESULT_OK, out);
        finish();
    }
}
