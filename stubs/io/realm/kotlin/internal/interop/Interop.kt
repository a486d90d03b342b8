/*
 * Plain declarations of Realm Kotlin's native interop layer (pointers, the JNI entry points, the log
 * callback and the shrunk RealmInterop helpers B_2 and g_2) under the names that realm/transactions,
 * app/shared/RealmBootstrap (log callback) and app/auth2/AuthProviderMapper (credentials pointer) use.
 * playcore/PlayCoreLogger implements SyncThreadObserver (the sync thread's callbacks); app/notification/AnalyticsTracker
 * the client-reset handler (frozen and live realm pointers, write begin/commit).
 * The JNI functions are native: Realm's native library is not part of this build.
 */
package io.realm.kotlin.internal.interop

interface LogCallback {
    fun log(level: Short, message: String?)
}

interface NativePointer<T>

interface FrozenRealmPointer : NativePointer<Any?>

interface LiveRealmPointer : NativePointer<Any?>

interface SyncAfterClientResetHandler {
    fun onAfterReset(realmBefore: FrozenRealmPointer, realmAfter: LiveRealmPointer, didRecover: Boolean)
}

interface SyncThreadObserver {
    fun onCreated()
    fun onDestroyed()
    fun onError(error: String)
    fun threadName(): String
}

class LongPointerWrapper<T>(@get:JvmName("getPtr\$cinterop_release") val ptr: Long) : NativePointer<T>

@Suppress("ClassName")
object realmcJNI {
    @JvmStatic external fun realm_auth_credentials_get_provider(ptr: Long): Int
    @JvmStatic external fun realm_refresh(realm: Long, didRefresh: BooleanArray): Boolean
    @JvmStatic external fun realm_rollback(realm: Long): Boolean
    @JvmStatic external fun realm_begin_write(realm: Long): Boolean
    @JvmStatic external fun realm_is_writable(realm: Long): Boolean
    @JvmStatic external fun realm_commit(realm: Long): Boolean
    @JvmStatic external fun realm_query_find_all(query: Long): Long
    @JvmStatic external fun realm_sync_session_get(realm: Long): Long
}

object B_2 {
    @JvmField var a: Int = 0
}

object g_2 {
    @JvmStatic fun a(pointer: NativePointer<*>): Long = absent()
    @JvmStatic fun k(pointer: NativePointer<*>): Long = absent()
    @JvmStatic fun m(objectPointer: NativePointer<*>, realm: NativePointer<*>): NativePointer<*>? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm's native layer is not part of this build")
