// Stand-in for the Huawei ID sign-in manager: the sign-in intent opens the (stand-in) sign-in screen with the app id (manifest com.huawei.hms.client.appid, else the package name); its result parses into the signed-in id, or fails with status 2001 (cancelled).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {

    public static HuaweiIdAuthService getService(final Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService() {
            @Override
            public Intent getSignInIntent() {
                Intent intent = new Intent(activity, HuaweiIdSignInActivity.class);
                intent.putExtra("appId", appId(activity));
                return intent;
            }
        };
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        if (openId == null) {
            return Tasks.fromException(new ApiException(new Status(2001, null)));
        }
        return Tasks.fromResult(new AuthHuaweiId(openId, data.getStringExtra("displayName")));
    }

    private static String appId(Activity activity) {
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("com.huawei.hms.client.appid") != null) {
                return String.valueOf(meta.get("com.huawei.hms.client.appid")).replace("appid=", "");
            }
        } catch (Exception ignored) {
        }
        return activity.getPackageName();
    }
}
