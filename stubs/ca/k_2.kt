// Plain declarations of a shrunk ktor/coroutines dispatcher factory (c.P), used by realm/transactions/SwitchedFunction0.
package ca

abstract class k_2 {
    abstract fun P(parallelism: Int): Any?

    companion object {
        lateinit var c: k_2
    }
}
