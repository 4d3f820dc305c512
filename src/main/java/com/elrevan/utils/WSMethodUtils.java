package com.elrevan.utils;

import java.util.Map;

public class WSMethodUtils {

    public static String getValueFormMap(Map map, String key, String defValue) {
        if (map == null || map.get(key) == null) {
            return defValue;
        }
        // Values that are not Strings come back as toString. For a map read by GsonTypeAdapter, a
        // nested object comes back as its JSON.
        return map.get(key).toString();
    }

    /**
     * Appends a query string to a url that may already carry one.
     */
    public static String getNewUrl(String url, String query) {
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * Parses a whole or decimal number; the default when the text is not a number.
     */
    public static Number transformNum(String str, int defValue) {
        try {
            // Integer is tried first, so "12" gives 12 and "12.5" gives 12.5. A whole number past
            // int range comes back as Double, and null gives the default.
            return Integer.valueOf(str.trim());
        } catch (Exception e) {
            try {
                return Double.valueOf(str.trim());
            } catch (Exception e1) {
                return defValue;
            }
        }
    }
}
