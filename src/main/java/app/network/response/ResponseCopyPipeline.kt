/*
 * Creates two channels that share one pool. It starts a job on origin that receives origin's
 * channel and both new channels, and registers a completion callback over the two new channels. It
 * then builds one object per channel from origin.d(). The copy goes to the handler in a coroutine
 * started in pipelineScope, and the other is passed to sourceChannel.f.
 */
package app.network.response

import C3.h
import app.callbacks.MultiCaseCallback as j_2
import V9.H_2
import g7.b_2
import io.ktor.utils.io.internal.g_2
import io.ktor.utils.io.o_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

internal suspend fun ResponseCopyPipeline(handler: ResponseHandler, pipelineScope: V6.e_2, sourceChannel: o7.e_2, origin: b_2) {
    val responseChannel = origin.e()
    val pool = g_2.c
    val copyChannel = o_2(true, pool, 8)
    val responseChannelForClient = o_2(true, pool, 8)

    H_2.x(
        origin, null, 0, l7.e_2(responseChannel, copyChannel, responseChannelForClient, null), 3
    ).invokeOnCompletion(j_2(17, copyChannel, responseChannelForClient))

    val response = h.O(origin.d(), responseChannelForClient).f()
    val copiedResponse = h.O(origin.d(), copyChannel).f()

    // An element under this key in the current context cannot be used for the handler's context.
    if (coroutineContext[ea.a.b] != null) throw ClassCastException()
    // The handler gets copiedResponse, while sourceChannel receives the other object built on its
    // own channel.
    H_2.x(pipelineScope, EmptyCoroutineContext, 0, { ResponseCloseContinuation(handler, copiedResponse) }, 2)
    sourceChannel.f(response)
}
