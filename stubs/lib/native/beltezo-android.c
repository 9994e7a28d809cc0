/*
 * Stand-in for the native key library beltezo-android, which the host cannot have. It lets
 * com.beltezo.app.data.util.AssessmentKey and ExternalKey load and answer; it holds no key and
 * decodes nothing: get() answers an empty string and an empty byte array.
 *
 * Build (Linux host): gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *   -o libbeltezo-android.so beltezo-android.c
 * and put the folder on java.library.path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_beltezo_app_data_util_AssessmentKey_get(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jbyteArray JNICALL Java_com_beltezo_app_data_util_ExternalKey_get(JNIEnv *env, jobject self) {
    return (*env)->NewByteArray(env, 0);
}
