/*
 * Turns a request object's own fields into parameters, a form body and a signature. Gson
 * serializes the subclass instance into a cached JsonObject, toMap flattens it into mParams,
 * toParamStr joins that into a URL-encoded string, and toRequestBody may encrypt it into a
 * form-encoded OkHttp body. getSign passes the same cached mParams map to the default signer,
 * which can add authentication entries to it. Call getSign before reading toMap when those entries
 * are needed.
 */
package com.elrevan.init.common.net.request;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elrevan.init.common.net.sign.DESUtils;
import com.elrevan.init.common.net.sign.WYSignConstructor;
import com.elrevan.init.common.utils.NetSDKAesEncryptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRequest {
    /**
     * These fields are transient, so Gson leaves this bookkeeping out of the serialized
     * parameters.
     */
    protected transient Map mParams;
    private transient boolean isParse = false;
    protected transient Map mSign = null;
    private transient JsonObject object = null;
    /**
     * Not transient, so Gson includes it among the parameters whenever it is non-null; Gson omits
     * null fields by default.
     */
    public String hookerSkip;

    /**
     * Serializes this instance once; isParse is set only after success, so a failed serialization
     * returns null and is tried again on the next call.
     */
    private JsonObject getFormsObject() {
        try {
            if (!isParse) {
                object = new Gson().toJsonTree(this).getAsJsonObject();
                isParse = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Converts nested objects recursively: arrays become lists, objects become maps and primitives
     * become their string form.
     */
    private static Map<String, Object> toMap(JsonObject object) {
        if (object == null) return null;

        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value instanceof JsonArray) {
                map.put(key, toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                map.put(key, toMap((JsonObject) value));
            } else if (value != null) {
                map.put(key, value.getAsString());
            }
        }
        return map;
    }

    /**
     * Unlike toMap, this keeps primitive array elements as JsonElement objects instead of
     * converting them to strings.
     */
    private static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement value = array.get(i);
            if (value instanceof JsonArray) {
                list.add(toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                list.add(toMap((JsonObject) value));
            } else if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Built once and cached in mParams, so later field changes are not seen, and a caller that
     * modifies the returned map modifies the cached one.
     */
    public Map toMap() {
        if (mParams == null) {
            JsonObject object = getFormsObject();
            mParams = new ArrayMap<>();
            if (object != null) {
                Set<Map.Entry<String, JsonElement>> set = object.entrySet();
                Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, JsonElement> entry = iterator.next();
                    JsonElement value = entry.getValue();
                    if (value instanceof JsonArray) {
                        mParams.put(entry.getKey(), toList((JsonArray) value));
                    } else if (value instanceof JsonObject) {
                        mParams.put(entry.getKey(), toMap((JsonObject) value));
                    } else if (value != null) {
                        mParams.put(entry.getKey(), value.getAsString());
                    }
                }
            }
        }
        return mParams;
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order, encoding both
     * sides with encodeValue; null values become empty strings. Example: a=1 then b="x y" gives
     * a=1&b=x+y. A null or empty map yields "".
     */
    public static String toParamStr(Map<String, Object> mParams) {
        StringBuffer paramStr = new StringBuffer();
        if (mParams != null && mParams.size() > 0) {
            try {
                Set<Map.Entry<String, Object>> set = mParams.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = set.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    String key = WYSignConstructor.encodeValue(entry.getKey());
                    String s = WYSignConstructor.encodeValue(entry.getValue() == null ? "" : entry.getValue().toString());
                    if (i == 0) {
                        paramStr.append(key);
                        paramStr.append("=");
                        paramStr.append(s);
                    } else {
                        paramStr.append("&");
                        paramStr.append(key);
                        paramStr.append("=");
                        paramStr.append(s);
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paramStr.toString();
    }

    /**
     * Encrypts only when the parameter string is non-empty and the derived key is longer than 16
     * characters; otherwise, including when getKey returns null, the plain string is sent.
     */
    public static RequestBody toRequestBody(Map<String, Object> mParams, String appKey, String appId) {

        String ret = toParamStr(mParams);
        if (!TextUtils.isEmpty(ret)){
            String key = DESUtils.getKey(appKey, appId);
            if (!TextUtils.isEmpty(key) && key.length() > 16){
                // The IV is everything from index 16 onward, so a 32-character key gives a
                // 16-character IV, its second half.
                String iv =  key.substring(16);
                String encrypt = NetSDKAesEncryptionUtil.encrypt(ret, key, iv);
                // The whole body becomes a single encrypt field that holds the ciphertext.
                ret = "encrypt=" + encrypt;
            }
        }
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), ret);
    }

    /**
     * Signed once and cached, so the timestamp inside the signature stays fixed for this request
     * object.
     */
    public Map<String, String> getSign(){
        if (mSign == null){
            Map params = toMap();
            WYSignConstructor signer = WYSignConstructor.getDefaultSigner();
            mSign = signer.getSignByMap(params);
        }

        return mSign;
    }
}
