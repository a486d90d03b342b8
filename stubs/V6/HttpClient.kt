// Plain declarations of ktor's HttpClientConfig (h, d = engine block) and HttpClient (e_2, d = its coroutine context), used by realm/transactions/SwitchedFunction0.
package V6

import kotlin.coroutines.CoroutineContext

class h {
    lateinit var d: Any
}

class e_2(@JvmField val a: Z6.g_2, @JvmField val b: h) {
    lateinit var d: CoroutineContext
}
