// Plain declarations of R8's outlined string concatenation (c_2.k) and a merged Realm configuration callback (z), used by realm/transactions/SwitchedFunction0;
// a merged headers builder (i0_2.i appends a name's values) for app/presentation/handlers/CallbackFunction2.
package R8

object c_2 {
    @JvmStatic fun k(builder: StringBuilder, a: Any?, b: String): String = builder.append(a).append(b).toString()
}

class z(@JvmField val kind: Int)

abstract class i0_2 {
    abstract fun i(name: String, values: List<String>)
}

// kotlin-reflect's descriptors: package fragment provider (G), package fragment (F_2), no-source marker (Q_2.a_2),
// type parameter (U_2: a() original, i() default type, upperBounds, w() type constructor), a callable (d_2: h() kind,
// l_4() owner), class (f_2), module (A_2.j() its resolver, h looks a class up), used by app/calendar/DispatchingLambda.
abstract class G

abstract class F_2

object Q_2 {
    @JvmField val a_2: Any = Any()
}

abstract class U_2 {
    abstract fun a(): Any?
    abstract fun i(): Any?
    abstract val upperBounds: List<*>
    abstract fun w(): Any?
}

abstract class d_2 {
    abstract fun h(): Int
    abstract fun l_4(): Any?
}

abstract class f_2

abstract class ModuleResolver {
    abstract fun h(key: Any?): Any?
}

abstract class A_2 {
    abstract fun j(): ModuleResolver
}
