/* Stand-in for the Migu billing SDK's native library (libmg20pbase), which MiguSdk loads at application
 * start: the billing stand-in (cn.cmgame.billing.api) needs no native code, so loading is all it does. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
