// Plain declarations of Realm Kotlin's native interop layer (cinterop), used by the merged library
// code in app/shared/RealmBootstrap (log callback) and app/auth2/AuthProviderMapper (credentials
// pointer). There is no native library here: the JNI function is declared, not implemented.
package io.realm.kotlin.internal.interop

interface LogCallback {
    fun log(level: Short, message: String?)
}

interface NativePointer

class LongPointerWrapper(@get:JvmName("getPtr\$cinterop_release") val ptr: Long) : NativePointer

object B_2 {
    @JvmField
    var a: Int = 0
}

object realmcJNI {
    @JvmStatic
    external fun realm_auth_credentials_get_provider(ptr: Long): Int
}
