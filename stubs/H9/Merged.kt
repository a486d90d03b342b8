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

// kotlin-reflect's type-constructor supertypes (g_2: a computed, b stored), its owner (i_2), a refinable type (x_2),
// an erasure request (Q_2: a type parameter, b attributes), erasure attributes (TypeAttributes.e: visited),
// projections (b0_2.k), substitutor (Z.e over O_2), used by app/calendar/DispatchingLambda kinds 4-6.
class g_2(@JvmField val a: Collection<*>) {
    @JvmField var b: Any? = null
}

abstract class i_2 {
    abstract fun d()
    abstract fun c(): Any?
    abstract fun g(supertypes: List<*>): Any?
}

abstract class x_2 {
    abstract fun d(refiner: I9.f_2): S_2
}

abstract class TypeAttributes {
    @JvmField var e: Set<Any?>? = null
}

class Q_2(@JvmField val a: R8.U_2, @JvmField val b: TypeAttributes)

object b0_2 {
    @JvmStatic fun k(parameter: R8.U_2, attributes: TypeAttributes): S_2 = absent()
}

class O_2(val map: Map<Any?, Any?>, val approximate: Boolean)

object Z {
    @JvmStatic fun e(substitution: O_2): Any? = absent()
}
