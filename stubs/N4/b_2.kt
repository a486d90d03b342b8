// Plain declarations of a shrunk kotlin-reflect storage lookup (q), used by realm/transactions/SwitchedFunction0.
package N4

object b_2 {
    @JvmStatic fun q(storage: Any?, property: Any?): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
