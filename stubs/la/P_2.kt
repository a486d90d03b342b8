// Plain declarations of a shrunk kotlinx.serialization helper (e), used by realm/transactions/SwitchedFunction0.
package la

object P_2 {
    @JvmStatic fun e(descriptor: ja.h, value: Any?): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlinx.serialization internals are not part of this build")
