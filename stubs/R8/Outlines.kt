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
