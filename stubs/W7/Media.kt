// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Realm Kotlin's version tracker owner and realm snapshot.
package W7

abstract class VersionOwner

abstract class Snapshot {
    abstract val pointer: io.realm.kotlin.internal.interop.NativePointer<*>
}
