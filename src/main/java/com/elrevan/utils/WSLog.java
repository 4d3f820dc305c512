package com.elrevan.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * The SDK's logcat wrapper. Callers that honour Config.IS_OPEN_LOG test it themselves, so this
 * class never touches Config (whose fields need the SDK context first).
 */
public class WSLog {

    /** Logcat drops the tail of a line longer than about 4 KB. */
    private static final int MAX_LEN = 3000;

    public static void i(String tag, String msg) {
        // String.valueOf makes a null message log as "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs a long message in pieces short enough for logcat.
     */
    public static void LogTooLongE(String tag, String msg) {
        String text = String.valueOf(msg);
        // 7000 characters log as 3000, 3000 and 1000. An empty message logs nothing.
        for (int start = 0; start < text.length(); start += MAX_LEN) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + MAX_LEN)));
        }
    }

    /**
     * Pretty-prints a JSON text; anything that is not JSON comes back unchanged.
     */
    public static String formatJson(String json) {
        try {
            // A null text ends in an exception inside the try and comes back as null.
            return new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
        } catch (Exception e) {
            return json;
        }
    }
}
