package com.yy.knife;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;

import com.elrevan.ElrevanSDK;
import com.elrevan.ad.AdSdk;
import com.elrevan.addiction.d;
import com.elrevan.dot.DotSDK;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.yy.ogkit.OGSDKUtils;

import java.lang.reflect.Field;

/**
 * The app as shipped, but on the channel named by {@link #channel} (or the system property
 * "channel"): that id is put into the package's WS_CHANNEL_ID meta-data before the SDK reads it.
 * The host also gives the device the ANDROID_ID every real device has (Robolectric's is unset), and,
 * as a new process would, starts without the adapter, init bean, ad and dot SDKs and token an earlier Application of the
 * same JVM left in the SDK's statics.
 */
public class ChannelApplication extends BaseApplication {

    /**
     * Read on each Application start; a non-null value here, even an empty one, is used instead of
     * the "channel" system property.
     */
    public static String channel;

    private static final String ANDROID_ID = "9774d56d682e549c";

    @Override
    protected void attachBaseContext(Context base) {
        // An empty or absent id writes no meta-data, so the manifest's own WS_CHANNEL_ID stays.
        String id = channel != null ? channel : System.getProperty("channel");
        if (id != null && !id.isEmpty()) {
            shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                    .applicationInfo.metaData.putString("WS_CHANNEL_ID", id);
        }
        // a real device answers Settings.System's android_id from Secure; Robolectric keeps them apart
        Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        Settings.System.putString(base.getContentResolver(), Settings.System.ANDROID_ID, ANDROID_ID);
        // All of these are cleared before super.attachBaseContext runs, so the base start-up finds
        // none of them set.
        reset(ThirdBaseInit.class, "baseSdk", null);
        reset(AdSdk.class, "instance", null);
        reset(DotSDK.class, "dotSDK", null);
        // The token goes back to the empty string, not null.
        reset(OGSDKUtils.class, "mToken", "");
        reset(d.class, "instance", null);
        AdSdk.isInit = false;
        AdSdk.hasAd = false;
        ElrevanSDK.getInstance().mloginBean = null;
        super.attachBaseContext(base);
    }

    /**
     * Sets a static field by name, private or not. A missing field or a failed set stops the start
     * with IllegalStateException instead of going on with the old value.
     */
    private static void reset(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
