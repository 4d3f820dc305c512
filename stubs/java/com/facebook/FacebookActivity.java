// Stand-in for the Facebook SDK's own screen (login and share): it signs in at once with an account made from the app id it was given and a counter, or posts a share, and returns the answer as its activity result.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String EXTRA_ACTION = "com.facebook.action";
    public static final String EXTRA_APPLICATION_ID = "com.facebook.application_id";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_SHARE = "share";

    private static int accountCounter;
    private static int postCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String appId = in.getStringExtra(EXTRA_APPLICATION_ID);
        Intent out = new Intent();
        if (ACTION_LOGIN.equals(in.getStringExtra(EXTRA_ACTION))) {
            int n = ++accountCounter;
            out.putExtra("user_id", "fb_" + appId + "_" + n);
            out.putExtra("access_token", "fbtoken_" + appId + "_" + n + "_" + System.currentTimeMillis());
            out.putExtra("application_id", appId);
        } else {
            out.putExtra("post_id", "fbpost_" + appId + "_" + (++postCounter));
        }
        setResult(RESULT_OK, out);
        finish();
    }

    /** The app id from the manifest's com.facebook.sdk.ApplicationId, else the package name. */
    public static String applicationId(Activity activity) {
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("com.facebook.sdk.ApplicationId") != null) {
                return String.valueOf(meta.get("com.facebook.sdk.ApplicationId"));
            }
        } catch (Exception ignored) {
        }
        return activity.getPackageName();
    }
}
