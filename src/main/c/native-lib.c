/* native-lib: the three base-URL functions of MainApplicationClass. Each answers the setting of its
   own name from the environment (empty when unset), so a run points the app at this machine. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_app_marathidictionary_MainApplicationClass_BaseUrlADS(JNIEnv *env, jobject self) {
    return setting(env, "BaseUrlADS");
}

JNIEXPORT jstring JNICALL Java_com_app_marathidictionary_MainApplicationClass_BaseUrlGOOGLE(JNIEnv *env, jobject self) {
    return setting(env, "BaseUrlGOOGLE");
}

JNIEXPORT jstring JNICALL Java_com_app_marathidictionary_MainApplicationClass_BaseUrlGOOGLEPath(JNIEnv *env, jobject self) {
    return setting(env, "BaseUrlGOOGLEPath");
}
