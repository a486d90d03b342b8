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

// The sync error and before-reset callbacks app/presentation/handlers/DispatchLambda kind 6 registers.
interface SyncErrorCallback

interface SyncBeforeClientResetHandler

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
    @JvmStatic external fun realm_close(realm: Long): Boolean
    @JvmStatic external fun realm_query_find_all(query: Long): Long
    @JvmStatic external fun realm_sync_session_get(realm: Long): Long
    // The sync config calls of app/presentation/handlers/DispatchLambda kind 6.
    @JvmStatic external fun realm_flx_sync_config_new(user: Long): Long
    @JvmStatic external fun realm_sync_config_new(user: Long, partition: String): Long
    @JvmStatic external fun realm_sync_config_set_session_stop_policy(config: Long, policy: Int)
    @JvmStatic external fun sync_set_error_handler(config: Long, callback: SyncErrorCallback)
    @JvmStatic external fun realm_sync_config_set_resync_mode(config: Long, mode: Int)
    @JvmStatic external fun sync_before_client_reset_handler(config: Long, handler: SyncBeforeClientResetHandler)
    @JvmStatic external fun sync_after_client_reset_handler(config: Long, handler: SyncAfterClientResetHandler)
    @JvmStatic external fun realm_config_set_sync_config(config: Long, syncConfig: Long)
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
