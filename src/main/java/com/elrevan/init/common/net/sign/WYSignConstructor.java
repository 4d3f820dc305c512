/*
 * Builds request signatures from parameter maps or JSON objects. Parameters are filtered, ordered
 * by NameComparator and URL-encoded into name=value pairs joined by &. An optional timestamp is
 * appended, then the string goes through the native customSign with HttpManager's channel secret
 * and is uppercased. A shared default instance uses sign name "s", and create builds separate
 * instances. getSignByMap can add authentication entries to the caller's map before signing, so
 * those entries end up both in the map and in the signature.
 */
package com.elrevan.init.common.net.sign;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elrevan.init.common.net.HttpManager;
import com.elrevan.init.common.net.jni.JNIUtils;
import com.elrevan.init.common.utils.NetSDKAesEncryptionUtil;
import com.elrevan.utils.WSMethodUtils;

import java.io.File;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class WYSignConstructor implements ISignConstructor {

    private static String DEFAULT_SIGN_NAME = "s";

    /**
     * Key under which sign stores the signature; getSortedParamsStr skips this key, so an existing
     * signature never feeds into a new one.
     */
    private String mSignName = DEFAULT_SIGN_NAME;

    /**
     * Compares the hex forms that NameComparator produces for the keys, using English collation
     * rules.
     */
    private Collator mCollator = Collator.getInstance(Locale.ENGLISH);

    private static WYSignConstructor mInstance = new WYSignConstructor();

    private WYSignConstructor() { }

    public static WYSignConstructor getDefaultSigner() {
        return mInstance;
    }

    /**
     * Signs without a timestamp and writes the result into the map that was passed in; a null map
     * is returned unchanged.
     */
    @Override
    public Map sign(Map params) {
        if (params != null) {
            String str = getSignStr(params);
            params.put(mSignName, str);
        }

        return params;
    }

    /**
     * Returns a new map with "t" (seconds since the epoch) and "s"; the signature covers the
     * parameters followed by that seconds value. When both app_id and app_secret are present,
     * wsAuthentication and wsAuthTs (milliseconds) are first added to params, so they are signed
     * too. Example: at 1234567890123 ms, t is "1234567890" and wsAuthTs is "1234567890123". The
     * signature key is always "s" here, whatever mSignName holds.
     */
    public Map getSignByMap(Map params) {
        Map<String, String> map = new ArrayMap<>();
        long mStartTs = System.currentTimeMillis();
        String ts = "" + mStartTs / 1000; //时间戳
        String appId = WSMethodUtils.getValueFormMap(params, "app_id", "");
        String appSecret = WSMethodUtils.getValueFormMap(params, "app_secret", "");
        map.put("t", ts); //时间戳
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) { //如果有appId, appSecret需要计算认证
            String wsAuthentication = NetSDKAesEncryptionUtil.getWsAuthenticationn(appId, appSecret, "" + mStartTs);
            params.put("wsAuthentication", wsAuthentication); //wesai认证数据集
            params.put("wsAuthTs", "" + mStartTs); //wesai认证时间戳
        }
        String signStr = getSignStr(params, ts);
        map.put("s", signStr); //数据签名
        return map;
    }

    /**
     * Returns the same "t"/"s" pair for a JSON object, without the authentication step.
     */
    public Map getSign(JsonObject params) {
        Map<String, String> map = new ArrayMap<>();
        long mStartTs = System.currentTimeMillis();
        String ts = "" + mStartTs / 1000;
        map.put("t", ts); //时间戳
        map.put("s", getSign(params, ts));
        return map;
    }

    /**
     * With null params, only the timestamp string is signed.
     */
    private String getSign(JsonObject params, String ts) {
        String url = "";
        if (params != null) {
            Set<Map.Entry<String, JsonElement>> set = params.entrySet();
            url = getSortedParamsStr(set);
        }
        url = url + ts;
        return signStr(url);
    }

    /**
     * Signs only non-null primitive values, as strings; nested objects and arrays are dropped.
     */
    private String getSortedParamsStr(Set<Map.Entry<String, JsonElement>> set) {
        if (set == null || set.size() == 0) {
            return "";
        }
        Map<String, String> map = new ArrayMap<>();
        Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (!value.isJsonNull() && !(value instanceof JsonObject) && !(value instanceof JsonArray)) {
                String values = value.getAsString();
                map.put(key, values);
            }
        }
        return getSortedParamsStr(map);
    }

    public String getSignStr(Map params) {
        return getSignStr(params, "");
    }

    /**
     * Example: {b=2, a=1} with ts "100" signs "a=1&b=2100", because the timestamp is appended with
     * no separator.
     */
    public String getSignStr(Map params, String ts) {
        String url = "";
        if (params != null && params.size() > 0) {
            url = getSortedParamsStr(params);
        }
        url += ts;
        return signStr(url);
    }

    public  String signStr(String url) {
        // A null input returns null; getSignStr never passes null, since its string starts as "".
        if (url != null) {
            url = JNIUtils.customSign(url, HttpManager.getInstance().getChannelSecret());
            return url.toUpperCase();
        }
        return null;
    }

    /**
     * Keys must be Strings: a non-String key throws inside the try, and the whole result becomes
     * "". Skips the sign-name key, File and List values, null values and, above KitKat, object
     * arrays; other values are encoded from their toString.
     */
    private String getSortedParamsStr(Map params) {
        String urlBuilderStr = "";
        try {
            // sort params list by params keys
            List<String> list = new ArrayList<String>();
            for (Object o : params.keySet()) {
                list.add((String) o);
            }
            Collections.sort(list, new NameComparator());

            StringBuilder urlBuilder = new StringBuilder();
            for (String name : list) {
                if (mSignName.equals(name)) {
                    continue;
                }
                Object value = params.get(name);

                if (value instanceof File) { // 判断是不是上传文件的上传项
                    continue;
                }

                if (value instanceof List) { //判断整合文件的上传项
                    continue;
                }

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { // only above Android 4.4
                    if (value instanceof Object[]) {
                        continue;
                    }
                }

                if (null == value) {
                    continue;
                }

                urlBuilder.append("&").append(encodeValue(name)).append("=");

                urlBuilder.append(encodeValue(params.get(name).toString()));

            }
            if (urlBuilder.length() > 0) {
                // Drops the leading "&" that was added before the first pair.
                urlBuilderStr = urlBuilder.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlBuilderStr;
    }

    /**
     * URL-encodes as UTF-8 form data, then turns "*" into "%2A" and "%7E" back into "~"; for
     * example, "a b*~" becomes "a+b%2A~". A null value throws inside the try and yields "".
     */
    public static String encodeValue(String value) {
        String result = "";
        try {
            result = URLEncoder.encode(value, "UTF-8");
            result = result.replaceAll("\\*", "%2A");//将*转表示成%2A
            result = result.replaceAll("%7E", "~");//保留~号

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Puts the signature first: sign name, "=", signature, "&", then the sorted string; no
     * timestamp is included.
     */
    public String getSignedParamsStr(Map params) {
        String str = getSortedParamsStr(params);
        String s = signStr(str);

        s = mSignName + "=" + s + "&" + str;

        return s;
    }

    /**
     * Same layout for an already-built parameter string, which is signed as given, without sorting
     * or encoding.
     */
    public String getSignedParamsStr(String paramsStr) {
        String s = signStr(paramsStr);

        s = mSignName + "=" + s + "&" + paramsStr;

        return s;
    }

    public void setSignNameAndSecret(String signName, String secretKey) {
        mSignName = signName;
    }

    /**
     * Returns a new, independent instance; the shared default from getDefaultSigner keeps sign
     * name "s".
     */
    public static WYSignConstructor create(String signName, String secretKey) {
        WYSignConstructor wySignConstructor = new WYSignConstructor();
        wySignConstructor.setSignNameAndSecret(signName, secretKey);
        return wySignConstructor;
    }

    /**
     * Orders keys by collating hex strings of their printable characters, not the keys themselves.
     * Example: "a" maps to "61" and "b" to "62", so "a" sorts before "b".
     */
    class NameComparator implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            String n1 = getPrintableString(o1);
            String n2 = getPrintableString(o2);
            n1 = parseAscii(n1);
            n2 = parseAscii(n2);
            return mCollator.compare(n1, n2);
        }

    }

    /**
     * Keeps only the characters TextUtils.isGraphic accepts, which drops spaces and control
     * characters; null or empty input gives "".
     */
    public static String getPrintableString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char[] chars = input.toCharArray();
        StringBuilder output = new StringBuilder();
        for (char c : chars) {
            if (TextUtils.isGraphic(c)) {
                output.append(c);
            }
        }
        return output.toString();
    }

    /**
     * Converts the string's bytes in the platform default charset, one toHex result per byte; for
     * example, "ab" becomes "6162".
     */
    public static String parseAscii(String input) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = input.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            int bt = bytes[i];
            sb.append(toHex(bt));

        }
        return sb.toString();
    }

    /**
     * Emits base-16 digits recursively, most significant first: 97 gives toHex(6) and then
     * toHexUtil(1), so "61". Values from 0 to 15 return a single digit from toHexUtil.
     */
    public static String toHex(int ascii) {
        StringBuilder sb = new StringBuilder();
        int i = ascii / 16;

        if (i == 0) {
            return toHexUtil(ascii);
        } else {
            sb.append(toHex(ascii / 16));

            int j = ascii % 16;
            sb.append(toHexUtil(j));
        }
        return sb.toString();
    }

    /**
     * Maps 10 to 15 onto A to F and writes any other value as its decimal string, which for 0 to 9
     * is the matching digit.
     */
    private static String toHexUtil(int ascii) {
        String result = "";
        switch (ascii) {
            case 10:
                result += "A";
                break;
            case 11:
                result += "B";
                break;
            case 12:
                result += "C";
                break;
            case 13:
                result += "D";
                break;
            case 14:
                result += "E";
                break;
            case 15:
                result += "F";
                break;
            default:
                result += ascii;
                break;
        }
        return result;
    }

}
