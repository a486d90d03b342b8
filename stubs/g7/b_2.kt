// Plain declaration of ktor's HttpResponse (shrunk g7.b_2: a() coroutine context, b() headers, d() call,
// e() content, f()/g() request/response time, h() status, i() protocol version) for app/network/response.
package g7

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class b_2 : CoroutineScope {
    abstract fun a(): CoroutineContext
    abstract fun b(): j7.m_2
    abstract fun d(): W6.c_2
    abstract fun e(): io.ktor.utils.io.s_2?
    abstract fun f(): n7.b_2
    abstract fun g(): n7.b_2
    abstract fun h(): j7.u_2
    abstract fun i(): j7.t
    override val coroutineContext: CoroutineContext get() = a()
}
