/*
 * Wraps another b_2 object and forwards most accessors to it. d() and e() return the call and
 * channel supplied at construction, and a() returns a context read once from the wrapped object
 * when the wrapper is built.
 */
package app.network.response

import W6.c_2
import g7.b_2
import io.ktor.utils.io.s_2
import j7.m_2
import j7.t
import j7.u_2
import kotlin.coroutines.CoroutineContext

internal class DelegatingHttpResponse(private val call: c_2, private val responseChannel: s_2?, private val origin: b_2) : b_2() {

    private val responseContext: CoroutineContext = origin.a()

    override fun a() = responseContext

    override fun b(): m_2 = origin.b()

    override fun d() = call

    override fun e(): s_2? = responseChannel

    override fun f(): n7.b_2 = origin.f()

    override fun g(): n7.b_2 = origin.g()

    override fun h(): u_2 = origin.h()

    override fun i(): t = origin.i()
}
