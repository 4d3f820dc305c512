package com.elrevan;

import android.content.Context;
import android.text.TextUtils;

import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.WSUtils;

import java.util.Map;

public class ElrevanUtils {

    /**
     * The account-deletion page comes from "DeleteAccountUrl" in the bundled SDK config; null when
     * the config has none.
     */
    public static String getDeleteAccountUrl(Context context) {
        String configStr = WSUtils.getFromAssets(context, "elrevan/ws_sdk_config.json");
        if (TextUtils.isEmpty(configStr)) {
            return null;
        }
        // A config that parses to no map gives null, as does a missing or empty DeleteAccountUrl,
        // so callers check for null only.
        Map<String, Object> configMap = WSJsonParser.getMapForJson(configStr);
        Object url = configMap == null ? null : configMap.get("DeleteAccountUrl");
        return url == null || TextUtils.isEmpty(url.toString()) ? null : url.toString();
    }
}
