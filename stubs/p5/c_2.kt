// Plain declaration of Crashlytics' file store (shrunk p5.c_2, files directory c), from which app/support/DispatchListener kind 9 reads the settings cache.
// app/diagnostics/RolloutsStateUpdater reads the same name as the Crashlytics core: its rollouts store (f) and its workers (c).
package p5

abstract class c_2 {
    abstract val c: Any?
    abstract val f: Any?
}
