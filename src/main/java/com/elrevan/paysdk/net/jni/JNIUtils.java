/*
 * Declares native string routines backed by two shared libraries, which the static block loads
 * once at class initialization, before any native call can link.
 */
package com.elrevan.paysdk.net.jni;

public class JNIUtils {
    static {
        System.loadLibrary("JniTest");
        System.loadLibrary("elrevan_netencry_Jni");
    }

    public native static String customSign(String content, String privateKey);
    public native static String getLoginSign();
    public native static String getPaySign();
    public native static String getPayChinnelId();
    public native static String getLoginChinnelId();
}
