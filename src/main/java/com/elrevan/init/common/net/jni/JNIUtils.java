/*
 * Declares static native methods backed by two libraries that load once, when the class
 * initializes; the signing code calls customSign with content and a secret.
 */
package com.elrevan.init.common.net.jni;

/**
 * Bridge to the native signing libraries.
 */
public class JNIUtils {

    static {
        // The libraries load in this order on first use of the class; if one is missing, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("JniTest");
        System.loadLibrary("elrevan_netencry_Jni");
    }

    public native static String getPayChinnelId();

    public native static String getPaySign();

    public native static String getLoginChinnelId();

    public native static String getLoginSign();

    public native static String customSign(String content, String secret);
}
