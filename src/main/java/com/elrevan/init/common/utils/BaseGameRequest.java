/*
 * Serialises a parameter map as a sorted form string or as JSON, and can encrypt the result into a
 * "paras=...&sign=..." string. toParamStr picks the serialisation. toRequestBody (form bodies) and
 * toRequestUrl (query strings) then pass its result to NetSDKAesEncryptionUtil, using
 * NetDESUtils.getKey of the 32-character sign and the sign's last 16 characters.
 */
package com.elrevan.init.common.utils;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseGameRequest {

    /**
     * A map holding the isElrevanJson key loses that key from the caller's own map and is written
     * as JSON. Any other non-empty map becomes the sorted form string, and a null or empty map, or
     * a caught failure, yields an empty string.
     */
    public static String toParamStr(Map<String, Object> params) {
        StringBuffer result = new StringBuffer();

        try {
            if (params != null && params.size() > 0 && !params.containsKey("isElrevanJson")) {
                String procStr = NetDESUtils.getDefaultSigner().getSortedParamsStr(params);
                return procStr;
            } else if (params != null && params.size() > 0) {
                params.remove("isElrevanJson");
                String procStr = NetDESUtils.getDefaultSigner().getSortedParamsJsonStr(params);
                return procStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    public static RequestBody toRequestBody(Map<String, Object> params, String sign) {
        RequestBody body = null;

        try {
            boolean isCrypt = true;

            // The isElrevanNoAES flag is removed from the caller's map before serialising, so it
            // never appears in the payload, and it leaves the body unencrypted.
            if (params.containsKey("isElrevanNoAES")) {
                isCrypt = false;
                params.remove("isElrevanNoAES");
            }
            String reStr = toParamStr(params);
            String paramstr = reStr;
            // Encryption needs a non-empty payload and a sign of exactly 32 characters; any other
            // sign sends the plain string.
            if (!TextUtils.isEmpty(paramstr) && !TextUtils.isEmpty(sign) && sign.length() == 32 && isCrypt) {
                paramstr = "paras" + "=" + NetDESUtils.encodeValue(NetSDKAesEncryptionUtil.encrypt(paramstr, NetDESUtils.getKey(sign), sign.substring(16))) + "&" + "sign" + "=" + sign;
            }
            body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), paramstr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null when params is null or building fails, because the exception is caught here.
        return body;
    }

    public static String toRequestUrl(Map<String, Object> params, String sign) {
        String paramstr = toParamStr(params);
        try {
            // Same encryption as toRequestBody but with no flag handling, so any 32-character sign
            // triggers it.
            if (!TextUtils.isEmpty(paramstr) && !TextUtils.isEmpty(sign) && sign.length() == 32) {

                paramstr = NetSDKAesEncryptionUtil.encrypt(paramstr,
                        NetDESUtils.getKey(sign),
                        sign.substring(16));
                paramstr = NetDESUtils.encodeValue(paramstr);
                paramstr = "paras" + "=" + paramstr + "&"
                        + "sign" + "=" + sign;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramstr;
    }

}
