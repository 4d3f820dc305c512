package com.elrevan.utils;

import java.security.MessageDigest;

public class WSMD5 {

    /**
     * The 32-character lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String getMD5Str(String str) {
        return digestHex("MD5", str);
    }

    /**
     * The lower-case hex digest of the string's UTF-8 bytes; "" when the algorithm is unknown.
     */
    public static String digestHex(String algorithm, String str) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps each byte to 0..255 so %02x gives two digits; byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A null string also ends here and yields "".
            return "";
        }
    }
}
