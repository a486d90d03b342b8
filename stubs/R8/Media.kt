// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Realm Kotlin's context logger.
package R8

interface LogSink {
    fun debug(message: String)
}
