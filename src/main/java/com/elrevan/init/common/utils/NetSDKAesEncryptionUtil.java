package com.elrevan.init.common.utils;

import android.util.Base64;

import com.elrevan.utils.WSMD5;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 with the key and IV given as 16-character strings; cipher text travels as
 * Base64.
 */
public class NetSDKAesEncryptionUtil {

    private static byte[] run(int mode, String key, String iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The UTF-8 bytes of the IV must be exactly 16, and those of the key 16, 24 or 32;
            // otherwise init throws.
            cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Every cipher failure surfaces as this exception, including a wrong key or bad
            // padding on decrypt.
            throw new IllegalArgumentException("AES failed: " + e, e);
        }
    }

    public static String encrypt(String plain, String key, String iv) {
        // NO_WRAP gives one line with no trailing newline.
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, iv, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, String key, String iv) {
        // DEFAULT decoding skips line breaks, so both wrapped and unwrapped input decode.
        return new String(run(Cipher.DECRYPT_MODE, key, iv, Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /**
     * The app's proof of its secret for one request: MD5 of app id, secret and the request's
     * millisecond time.
     */
    public static String getWsAuthenticationn(String appId, String appSecret, String time) {
        return WSMD5.getMD5Str(appId + appSecret + time);
    }
}
