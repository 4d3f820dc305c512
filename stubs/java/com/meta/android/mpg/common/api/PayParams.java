// Stand-in for the 233 (Meta) game SDK order params the game fills during a pay.
package com.meta.android.mpg.common.api;

import java.util.HashMap;
import java.util.Map;

public class PayParams {
    private final Map<String, String> values = new HashMap<>();

    public void fill(Map<String, String> params) {
        if (params != null) {
            values.putAll(params);
        }
    }
}
