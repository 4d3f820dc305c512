/*
 * Parameter handling for request signing. The singleton from getDefaultSigner sorts map keys
 * through a Collator, builds the signing string and digests it. Static helpers split URLs into
 * page and query, derive a key from a sign, turn key text into hex for sorting, and URL-encode
 * values. Callers collect parameters with getUrlParams or from form fields, sign them with
 * getSignStr, and derive the encryption key from that sign with getKey.
 */
package com.elrevan.init.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.elrevan.utils.WSMD5;

import java.io.File;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class NetDESUtils {
    private static NetDESUtils mInstance = new NetDESUtils();
    /**
     * Shared by every sort done through the singleton; only NameComparator uses it.
     */
    private Collator mCollator = Collator.getInstance(Locale.ENGLISH);

    public static NetDESUtils getDefaultSigner() {
        return mInstance;
    }

    private NetDESUtils() {
    }

    /** 解析出url参数中的键值对 
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中 
     * @param URL  url地址 
     * @return  url请求参数部分 
     */
    public static Map<String, Object> getUrlParams(String URL) {
        try {
            Map<String, Object> mapRequest = new HashMap<String, Object>(0);

            if (isBlank(URL))
                return mapRequest;
            String strUrlParam = URL;
            if (URL.contains("?")) {
                String[] arrTemp = URL.split("[?]");
                strUrlParam = arrTemp[1];

            }

            String[] arrSplit = strUrlParam.split("&");
            for (int i = 0; i < arrSplit.length; i++) {
                String[] arrSplitEqual = arrSplit[i].split("=");

                if (arrSplitEqual.length == 2) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                }
            }
            return mapRequest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the trimmed URL up to the first "?", or the whole URL when there is none, and null
     * for null, empty or blank input.
     */
    public static String UrlPage(String strURL) {
        String strAllParam = null;
        try {

            String[] arrSplit = null;

            strURL = strURL.trim();

            arrSplit = strURL.split("[?]");
            if (strURL.length() > 0) {
                if (arrSplit.length >= 1) {
                    if (arrSplit[0] != null) {
                        strAllParam = arrSplit[0];
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return strAllParam;
    }

    /**
     * Keeps the characters at even indexes, so a 32-character sign gives 16. For example,
     * "0123456789abcdef0123456789abcdef" gives "02468ace02468ace"; a null sign is caught and gives
     * an empty string.
     */
    public static String getKey(String sign) {
        StringBuilder sb = new StringBuilder();
        try {

            for (int i = 0; i < sign.length(); i++) {
                if (i % 2 == 0) {
                    sb.append(sign.substring(i, i + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * A null or empty map passes the empty string to WSMD5.getMD5Str, so a digest is still
     * requested.
     */
    public String getSignStr(Map params) {

        String signStr = "";
        try {
            String paramstr = "";
            if (params != null && params.size() > 0) {
                paramstr = getSortedParamsStr(params);
            }
            signStr = WSMD5.getMD5Str(paramstr == null ? "" : paramstr);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return signStr;
    }

    /**
     * Keys are sorted with NameComparator, and only keys are URL-encoded. Values that are null,
     * File or List are skipped, as is Object[] when SDK_INT is above 19; on older versions
     * Object[] falls through to toString. For {b=2, a=1} the result is "a=1&b=2" once the leading
     * "&" is cut.
     */
    public String getSortedParamsStr(Map params) {
        StringBuilder param = new StringBuilder();
        String paramstr = "";
        try {
            List<String> mapString = new ArrayList<String>();
            for (Object key : params.keySet()) {
                mapString.add((String) key);
            }
            Collections.sort(mapString, new NameComparator());
            for (String key : mapString) {

                Object value = params.get(key);
                if (value instanceof File || value instanceof List) {
                    continue;
                } else if (android.os.Build.VERSION.SDK_INT > 19 && value instanceof Object[]) {

                } else if (value != null) {
                    param.append("&").append(encodeValue(key)).append("=").append(params.get(key).toString());
                }
            }
            if (param.length() > 0) {
                paramstr = param.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return paramstr;
    }

    public String getSortedParamsJsonStr(Map params) {
        return WSJsonParser.getJsonFromMap(params);
    }

    /**
     * Uses URLEncoder with UTF-8, so spaces become "+"; a caught exception leaves the result
     * empty.
     */
    public static String encodeValue(String value) {
        String result = "";
        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    class NameComparator implements Comparator<String> {
        public int compare(String lhs, String rhs) {
            // Compares keys by the hex text of the bytes of their printable characters in the
            // default charset. For example, "id" becomes "6964" and "a" becomes "61", so "a" sorts
            // first because "1" precedes "9".
            return mCollator.compare(parseAscii(getPrintableString(lhs)), parseAscii(getPrintableString(rhs)));
        }
    }

    /**
     * Keeps only characters TextUtils.isGraphic accepts; null or empty input gives an empty
     * string.
     */
    public static String getPrintableString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char[] charset = input.toCharArray();
        StringBuilder strBuilder = new StringBuilder();
        for (char c : charset) {
            if (TextUtils.isGraphic(c)) {

                strBuilder.append(c);
            }
        }
        return strBuilder.toString();
    }


    public static String parseAscii(String input) {
        StringBuilder strBuilder = new StringBuilder();

        // Bytes are converted one by one with no padding, so a byte below 16 contributes a single
        // digit.
        byte[] bytes = input.getBytes();
        for (int i = 0; i < bytes.length; i++) {

            String code = toHex(bytes[i]);
            strBuilder.append(code);

        }

        return strBuilder.toString();
    }

    /**
     * Recurses on the quotient and appends the remainder digit; 200 gives toHex(12), which is "C",
     * followed by 8, so "C8".
     */
    public static String toHex(int ascii) {
        final StringBuilder strbuilder = new StringBuilder();

        int value = ascii / 16;
        if (value == 0) {

            return toHexUtil(ascii);

        } else {
            final String strTemp = toHex(value);
            int remain = ascii % 16;
            strbuilder.append(strTemp).append(toHexUtil(remain));
        }

        return strbuilder.toString();
    }

    /**
     * Maps 10 to 15 to A to F and any other value to its decimal text.
     */
    private static String toHexUtil(final int remain) {
        String information = "";


        switch (remain) {
            case 10:
                information += "" + "A";
                break;
            case 11:
                information += "" + "B";
                break;
            case 12:
                information += "" + "C";
                break;
            case 13:
                information += "" + "D";
                break;
            case 14:
                information += "" + "E";
                break;
            case 15:
                information += "" + "F";
                break;
            default:
                information += remain + "";
                break;

        }

        return information;
    }

    /**
     * True for null, empty or whitespace-only input, as judged by Character.isWhitespace.
     */
    public static boolean isBlank(CharSequence cs) {
        int length;
        if (cs == null || (length = cs.length()) == 0)
            return true;

        for (int index = 0; index < length; index++) {
            if (!Character.isWhitespace(cs.charAt(index)))
                return false;
        }

        return true;
    }


}
