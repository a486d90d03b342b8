// Plain declarations of kotlin-reflect's deserialized member scope (d_2) and its owner (p), used by realm/transactions/SwitchedFunction0.
package e9

abstract class d_2 {
    abstract val b: p
    abstract val c: p
}

abstract class p {
    abstract val c: Any?
    abstract val q: Any?

    companion object {
        lateinit var u: Array<Any?>
    }
}
