package com.elrevan.init.common.utils;

import com.elrevan.init.common.net.GsonTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * JSON in and out of beans, maps and lists. Maps and lists read here keep whole numbers as
 * Integer, and a nested object or array prints as its JSON (see GsonTypeAdapter).
 */
public class WSJsonParser {

    /**
     * Gson is thread-safe, so one shared instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    public static String getJsonFromMap(Map map) {
        return GSON.toJson(map);
    }

    public static String getJsonFromStringMap(Map<String, String> map) {
        return GSON.toJson(map);
    }

    public static String getJsonFromList(List list) {
        return GSON.toJson(list);
    }

    /**
     * The list as JSON; with serializeNulls true, null fields are written out too.
     */
    public static <T> String getJsonFromList(List<T> list, boolean serializeNulls) {
        // A new Gson is built for each call that asks for nulls.
        return serializeNulls ? new com.google.gson.GsonBuilder().serializeNulls().create().toJson(list) : GSON.toJson(list);
    }

    /** A JSON object as a map; null when the text is not one. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMapFromJson(String json) {
        Object value = GsonTypeAdapter.parse(json);
        // This is also null for a JSON array, a plain value, or a null text.
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    public static Map<String, Object> getMapForJson(String json) {
        return getMapFromJson(json);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBeanFromMap(Map map, Class<T> clazz) {
        String json = GSON.toJson(map);
        // A Map target goes through GsonTypeAdapter so its numbers come back as Integer rather
        // than Gson's Double.
        if (Map.class.isAssignableFrom(clazz)) {
            return (T) getMapFromJson(json);
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> T getBeanFromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** A JSON array as a list of maps, lists and plain values; null when the text is not one. */
    public static List getListFromJson(String json) {
        Object value = GsonTypeAdapter.parse(json);
        return value instanceof List ? (List) value : null;
    }

    public static <T> List<T> getListFromJson(String json, Class<T> clazz) {
        // The List type is built at runtime so elements bind as clazz instead of as untyped maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> getList(String json) {
        // The cast is unchecked. Elements are whatever the array holds, and only an array of
        // objects gives maps.
        return (List<Map<String, Object>>) getListFromJson(json);
    }

    public static <T> List<T> getListByJson(String json, Class<T> clazz) {
        return getListFromJson(json, clazz);
    }
}
