package com.elrevan.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * This installation's id files in the app's files dir: "INSTALLATION" holds a UUID and
 * "INSTALLATION_IMEI" a saved IMEI.
 */
public class WSGetDeviceid_UUID {

    private static final String INSTALLATION = "INSTALLATION";
    private static final String INSTALLATION_IMEI = "INSTALLATION_IMEI";

    public static boolean IsHasId(Context context) {
        return new File(context.getFilesDir(), INSTALLATION).exists();
    }

    public static boolean IsHasImei(Context context) {
        return new File(context.getFilesDir(), INSTALLATION_IMEI).exists();
    }

    /**
     * The installation UUID, written on first use.
     */
    public static synchronized String id(Context context) {
        File file = new File(context.getFilesDir(), INSTALLATION);
        try {
            if (!file.exists()) {
                // The empty value makes writeInstallationFile generate the UUID.
                writeInstallationFile(file, "");
            }
            return readInstallationFile(file);
        } catch (IOException e) {
            // A files dir that cannot be read or written surfaces as RuntimeException, never as an
            // empty id.
            throw new RuntimeException(e);
        }
    }

    /**
     * The file's text; "" when it does not exist yet.
     */
    public static String readInstallationFile(File file) throws IOException {
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the file length. The loop stops early if the file shrinks
            // while it is being read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Writes the value, or a fresh UUID when the value is empty.
     */
    public static void writeInstallationFile(File file, String value) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // FileOutputStream truncates the file first, so this replaces any earlier value.
            out.write((TextUtils.isEmpty(value) ? UUID.randomUUID().toString() : value).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
