/*
 * Base64-encodes bytes as one line, with no line breaks.
 */
package com.elrevan.init.common.utils;

import android.util.Base64;

public class NetSDKBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
