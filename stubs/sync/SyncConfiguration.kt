// Plain declaration of the library sync configuration type that signatures/SessionContext holds.
package sync

class SyncConfiguration

// Realm sync's app configuration, user, client-reset strategy and the sync config being built, used by app/presentation/handlers/DispatchLambda kinds 4 to 6.
abstract class AppSettings {
    abstract val customHeaders: Map<String, String>
    abstract val authorizationHeaderName: String
}

abstract class AppUser {
    abstract val nativePointer: io.realm.kotlin.internal.interop.NativePointer<*>
    abstract fun userId(): String
}

abstract class ClientResetSettings {
    abstract fun resyncMode(): Any?
    abstract fun beforeResetHandler(): io.realm.kotlin.internal.interop.SyncBeforeClientResetHandler
    abstract fun afterResetHandler(): io.realm.kotlin.internal.interop.SyncAfterClientResetHandler
}

abstract class SyncConfigHolder {
    abstract val partitionValue: Any?
    abstract val user: AppUser
}
