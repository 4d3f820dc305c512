/*
 * Provides Triple DES (DESede, ECB, PKCS5 padding) encryption of byte arrays, Base64 strings and
 * whole files, plus the key derivation used for request encryption. getKey mixes the app key, app
 * id and device id, then passes the result through the native customSign with HttpManager's
 * channel secret. The byte-array encrypt and decrypt overloads all end in the two Key-based
 * methods, with toKey converting raw key bytes. The file methods stream srcFile into destionFile,
 * so both setters must be called first.
 */
package com.elrevan.init.common.net.sign;

import android.text.TextUtils;

import com.elrevan.init.common.net.HttpManager;
import com.elrevan.init.common.net.jni.JNIUtils;
import com.elrevan.init.common.utils.NetSDKBase64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DESUtils {
    public static final String KEY_ALGORITHM = "DESede";
    private static final String DEFAULT_CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";
    public static final String CHAETSET = "UTF-8";
    private String srcFile = "";
    private String destionFile = "";

    /**
     * Generates a new random 168-bit Triple DES key and returns its encoded bytes.
     */
    public byte[] initSecretKey() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("DESede");
        kg.init(168);
        SecretKey secretKey = kg.generateKey();
        return secretKey.getEncoded();
    }

    public void setDestionFile(String destionFile) {
        this.destionFile = destionFile;
    }

    public void setSrcFile(String srcFile) {
        this.srcFile = srcFile;
    }

    /**
     * DESedeKeySpec needs at least 24 key bytes and throws otherwise; the calling encrypt or
     * decrypt passes that exception on.
     */
    private static Key toKey(byte[] key) throws Exception {
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        return secretKey;
    }

    /**
     * 加密数据
     *
     * @param data
     * @param key
     * @return
     */
    public static String encrypt(String data, byte[] key) {
        // Returns the ciphertext Base64-encoded, or "" on any failure, such as a key shorter than
        // 24 bytes.
        try {
            byte[] byteData = data.getBytes(CHAETSET);
            byte[] arrB = encrypt(byteData, key);
            return NetSDKBase64.encode(arrB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*获取设备deviceId*/
    public static String getAppDeviceId(){
        // Reads the device id from HttpManager's singleton; getKey slices six characters from it.
        return HttpManager.getInstance().getDeviceId();
    }

    /**
     * 计算key
     *
     * @param key
     * @param appId
     * @return
     */
    public static String getKey(String key, String appId) {
        // Any exception, such as a key shorter than six characters or a device id too short for
        // the chosen slice, is caught and yields null.
        try {
            // Short app ids are right-padded with zeros to six characters; for example, "123"
            // becomes "123000".
            if (appId.length() < 6) {
                appId = (appId + "000000").substring(0, 6);
            }
            String deviceId = getAppDeviceId();

            // The 24-character input joins the key's first six characters, the app id's last six,
            // the key's last six, and six device-id characters starting at the offset (numeric app
            // id mod 10). Example: app id "100007" gives offset 7, so device-id characters 7 to 12
            // are used. A non-numeric app id parses to the default 0L, which gives offset 0.
            key = key.substring(0, 6) + appId.substring(appId.length() - 6) + key.substring(key.length() - 6) + deviceId
                    .substring((int) (transformNum(appId, 0L).longValue() % 10L),
                            (int) (transformNum(appId, 0L).longValue() % 10L) + 6);
            key = JNIUtils.customSign(key, HttpManager.getInstance().getChannelSecret());
            return key.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encrypt(byte[] data, Key key) throws Exception {
        return encrypt(data, key, "DESede/ECB/PKCS5Padding");
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return encrypt(data, key, "DESede/ECB/PKCS5Padding");
    }

    public static byte[] encrypt(byte[] data, byte[] key, String cipherAlgorithm) throws Exception {
        Key domainKey = toKey(key);
        return encrypt(data, domainKey, cipherAlgorithm);
    }

    public static byte[] encrypt(byte[] data, Key key, String cipherAlgorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return decrypt(data, key, "DESede/ECB/PKCS5Padding");
    }

    public static byte[] decrypt(byte[] data, Key key) throws Exception {
        return decrypt(data, key, "DESede/ECB/PKCS5Padding");
    }

    public static byte[] decrypt(byte[] data, byte[] key, String cipherAlgorithm) throws Exception {
        Key k = toKey(key);
        return decrypt(data, k, cipherAlgorithm);
    }

    /**
     * Streams the source file through the cipher in 5120-byte chunks and writes each partial
     * output, then writes the final padded block from doFinal.
     */
    public void encryptionFile(Key key) throws Exception {
        byte[] buf = new byte[5120];
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(1, key);
        FileInputStream fis = new FileInputStream(new File(this.srcFile));
        FileOutputStream fos = new FileOutputStream(new File(this.destionFile));

        int len;
        while((len = fis.read(buf)) != -1) {
            byte[] encry = cipher.update(buf, 0, len);
            fos.write(encry);
            fos.flush();
        }

        byte[] encryBlock = cipher.doFinal();
        fos.write(encryBlock);
        fos.flush();
        fis.close();
        fos.close();
    }

    /**
     * Mirror of encryptionFile in Cipher.DECRYPT_MODE; doFinal strips the padding and throws if
     * the source is not valid ciphertext for this key.
     */
    public void descryptionFile(Key key) throws Exception {
        byte[] buf = new byte[5120];
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(2, key);
        FileInputStream fis = new FileInputStream(new File(this.srcFile));
        FileOutputStream fos = new FileOutputStream(new File(this.destionFile));

        int len;
        while((len = fis.read(buf)) != -1) {
            byte[] decry = cipher.update(buf, 0, len);
            fos.write(decry);
            fos.flush();
        }

        byte[] decBlock = cipher.doFinal();
        fos.write(decBlock);
        fos.flush();
        fis.close();
        fos.close();
    }

    public static byte[] decrypt(byte[] data, Key key, String cipherAlgorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, key);
        return cipher.doFinal(data);
    }

    /**
     * 防止crash
     *
     * @param str
     * @param defaultValue
     * @param <T>
     * @return
     */
    public static <T> T transformNum(String str, T defaultValue) {
        // Parses str into defaultValue's boxed type (Integer, Long, Float or Double). Empty input,
        // a parse failure or any other default type returns defaultValue. Example: ("42", 0L)
        // gives 42L and ("4x", 0L) gives 0L. With a null defaultValue and non-empty str, getClass
        // throws; the outer catch handles it and null is returned.
        try {
            if (TextUtils.isEmpty(str)) {
                return defaultValue;
            } else {
                if (defaultValue.getClass().equals(Integer.class)) {
                    try {
                        return (T) Integer.valueOf(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (defaultValue.getClass().equals(Long.class)) {
                    try {
                        return (T) Long.valueOf(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (defaultValue.getClass().equals(Float.class)) {
                    try {
                        return (T) Float.valueOf(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (defaultValue.getClass().equals(Double.class)) {
                    try {
                        return (T) Double.valueOf(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
