// Plain declarations of kotlin-reflect's descriptor renderer options (k_2, its observable properties j_2, the renderer g_2), used by realm/transactions/SwitchedFunction0.
package s9

class k_2 {
    @JvmField var a_2: Boolean = false
    private var items: List<Any?> = emptyList()

    fun j(): List<Any?> = items
    fun l(value: List<Any?>) {
        items = value
    }
}

class j_2(@JvmField val a: Any?, @JvmField val b: Any?)

class g_2(@JvmField val a_2: k_2)
