// Plain declarations of R8's outlined string concatenation (c_2.k) and a merged Realm configuration callback (z), used by realm/transactions/SwitchedFunction0.
package R8

object c_2 {
    @JvmStatic fun k(builder: StringBuilder, a: Any?, b: String): String = builder.append(a).append(b).toString()
}

class z(@JvmField val kind: Int)
