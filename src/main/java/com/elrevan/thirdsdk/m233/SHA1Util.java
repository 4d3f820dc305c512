package com.elrevan.thirdsdk.m233;

import com.elrevan.utils.WSMD5;

/**
 * SHA-1 digest used by m233Sdk to sign the 233 pay parameters.
 */
public class SHA1Util {

    /**
     * The 40-character lower-case hex SHA-1 of the string's UTF-8 bytes.
     */
    public static String get(String str) {
        // This returns "" when SHA-1 is unavailable, as digestHex does.
        return WSMD5.digestHex("SHA-1", str);
    }
}
