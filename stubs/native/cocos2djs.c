/* Stand-in for the game's native library (libcocos2djs): the four OGSDKUtils callbacks the Java side
 * calls are handed to the JS bridge, as the game's own native code hands them to its script engine. */
#include <jni.h>
#include <stdio.h>

static void eval(JNIEnv *env, const char *script) {
    jclass bridge = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxJavascriptJavaBridge");
    jmethodID evalString = (*env)->GetStaticMethodID(env, bridge, "evalString", "(Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, bridge, evalString, (*env)->NewStringUTF(env, script));
}

JNIEXPORT void JNICALL Java_com_yy_ogkit_OGSDKUtils_onAntiAddictionOfflineCallback(JNIEnv *env, jclass cls, jint result) {
    char script[128];
    snprintf(script, sizeof script, "window.SDKManager.getInstance().onAntiAddictionOfflineCallback(%d);", (int) result);
    eval(env, script);
}

JNIEXPORT void JNICALL Java_com_yy_ogkit_OGSDKUtils_onCheckGameCallback(JNIEnv *env, jclass cls, jint result, jstring param) {
    const char *pkg = param ? (*env)->GetStringUTFChars(env, param, NULL) : "";
    char script[512];
    snprintf(script, sizeof script, "window.SDKManager.getInstance().onCheckGameCallback(%d,'%s');", (int) result, pkg);
    if (param) {
        (*env)->ReleaseStringUTFChars(env, param, pkg);
    }
    eval(env, script);
}

JNIEXPORT void JNICALL Java_com_yy_ogkit_OGSDKUtils_onMoreGameValid(JNIEnv *env, jclass cls, jboolean valid) {
    eval(env, valid ? "window.SDKManager.getInstance().onMoreGameValid(true);"
                    : "window.SDKManager.getInstance().onMoreGameValid(false);");
}

JNIEXPORT void JNICALL Java_com_yy_ogkit_OGSDKUtils_onSetIconCallback(JNIEnv *env, jclass cls) {
    eval(env, "window.SDKManager.getInstance().onSetIconCallback();");
}
