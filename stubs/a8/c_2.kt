// Plain declarations of Realm Kotlin's default realm directory lookup (a), used by realm/transactions/SwitchedFunction0.
package a8

object c_2 {
    @JvmStatic fun a(): String = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm Kotlin internals are not part of this build")
