// Plain declarations of the library internals app/diagnostics/RolloutsStateUpdater uses: Crashlytics' rollouts store (b sets the list, true when it changed; a reads it back).
package M5

abstract class a {
    abstract fun b(rollouts: List<*>): Boolean
    abstract fun a(): List<*>
}
