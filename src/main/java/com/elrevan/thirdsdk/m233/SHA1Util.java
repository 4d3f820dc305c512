package com.elrevan.thirdsdk.m233;

import java.security.MessageDigest;

/**
 * SHA-1 digest used by m233Sdk to sign the 233 pay parameters.
 */
public class SHA1Util {

    /**
     * The 40-character lower-case hex SHA-1 of the string's UTF-8 bytes.
     */
    public static String get(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
