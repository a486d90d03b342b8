// Plain declarations of Realm Kotlin's platform setup (a()) and its default module (b), used by realm/transactions/SwitchedFunction0.
package e8

object a {
    lateinit var b: Any
    @JvmStatic fun a(): Unit = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm Kotlin internals are not part of this build")
