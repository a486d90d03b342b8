// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: a shrunk Material class with an int callback (kind 7).
package k4

abstract class c_2 {
    abstract fun h(value: Int)
}
