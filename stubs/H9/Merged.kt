// Plain declarations of shrunk kotlin-reflect types (C_2, c_2.q, T_2), a merged config lambda (w_2) and a lazy holder (S_2), used by realm/transactions/SwitchedFunction0.
package H9

class w_2(@JvmField val kind: Int, @JvmField val a: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = absent()
}

abstract class S_2 {
    abstract fun b(): Any?
}

abstract class C_2

object c_2 {
    @JvmStatic fun q(type: Any?, arguments: List<*>, annotations: Any?, mask: Int): C_2 = absent()
}

class T_2(@JvmField val a: Int, @JvmField val b: Any?)

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")

/** A kotlin-reflect declaration sorted by name in `app/ui/adapters/SortComparator` kind 3. */
abstract class y_2
