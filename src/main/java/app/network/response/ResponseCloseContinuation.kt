/*
 * Runs the handler on origin and swallows any throwable. It then casts origin's e() to o_2 and
 * calls k() unless p() is true.
 */
package app.network.response

import g7.b_2
import io.ktor.utils.io.o_2

internal suspend fun ResponseCloseContinuation(handler: ResponseHandler, origin: b_2) {
    try {
        handler.onResponse(origin)
    } catch (e: Throwable) {
        // no-op
    }

    (origin.e() as o_2).let { channel ->
        if (!channel.p()) channel.k()
    }
}
