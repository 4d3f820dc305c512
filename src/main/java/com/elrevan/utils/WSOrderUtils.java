/*
 * Keeps pending order ids as one comma-joined string under KEY in the FILE preferences. Each
 * change reads the whole list, edits it and writes it all back.
 */
package com.elrevan.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Orders sent to pay but not yet confirmed, kept so they can be queried again (补单).
 */
public class WSOrderUtils {

    private static final String FILE = "wsOrder";
    private static final String KEY = "orderList";

    private static List<String> read(Context context) {
        String saved = (String) WSSharedPreferencesHelper.getInstance(context, FILE, Context.MODE_PRIVATE).get(KEY, "");
        // The empty check matters because "".split(",") gives [""], which would count as one blank
        // id. An id with a comma in it would come back as two.
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    private static void write(Context context, List<String> orders) {
        WSSharedPreferencesHelper.getInstance(context, FILE, Context.MODE_PRIVATE).put(KEY, TextUtils.join(",", orders));
    }

    public static void addOrder(Context context, String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        List<String> orders = read(context);
        // Duplicates are skipped. Adding "c" to "a,b" stores "a,b,c", and adding "b" writes
        // nothing.
        if (!orders.contains(orderId)) {
            orders.add(orderId);
            write(context, orders);
        }
    }

    public static void removeOrder(Context context, String orderId) {
        List<String> orders = read(context);
        // Removes the first match only, and writes only when something was removed.
        if (orders.remove(orderId)) {
            write(context, orders);
        }
    }

    public static void removeOrder(Context context) {
        // Clears every id, since joining an empty list stores "".
        write(context, new ArrayList<String>());
    }

    /**
     * Every pending order id, comma-separated; "" when none.
     */
    public static String getOrder(Context context) {
        // The stored string goes through split and join, so the text that comes back is the same
        // as the text that was saved.
        return TextUtils.join(",", read(context));
    }
}
