// Plain declaration of Crashlytics' file store (shrunk p5.c_2, files directory c), from which app/support/DispatchListener kind 9 reads the settings cache.
package p5

abstract class c_2 {
    abstract val c: Any?
}
