// Plain declarations of ktor's OkHttp engine (g_2), its config (b_2), an engine constant holder (a) and a merged builder lambda (i_2), used by realm/transactions/SwitchedFunction0.
package Z6

class b_2 {
    @JvmField var a: Int = 0
    @JvmField var b: Any? = null
    @JvmField var c: Int = 0
}

object a {
    lateinit var b: Any
}

class g_2(@JvmField val d: b_2) : Y6.e_2("ktor-okhttp") {
    lateinit var e: Lazy<*>
}

class i_2(@JvmField val a: Any?, @JvmField val kind: Int)
