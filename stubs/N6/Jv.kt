// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: a shrunk holder's int callback (kind 1).
package N6

abstract class Z0_2 {
    abstract fun i(value: Int)
}
