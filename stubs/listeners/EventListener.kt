// Plain declarations of the library listener (with the annotation-array visitor calls) that
// operation/AbstractHolder implements, and its request result.
package listeners

import eventdata.EventData
import eventdata.EventKey
import messages.MessageData

interface EventListener {
    fun findRequest(reader: EventKey): RequestResult?
    fun onEvent(event: EventKey?, optionalSeconds: EventData)
    fun onMessage(reporterThread: MessageData)
    fun addIfString(optAnnotation: Any?)
    fun flushNames()
}

class RequestResult

// Firebase Storage's task listener queue (owner task, listener map and queue), app/presentation/handlers/MultiTaskRunnable kind 10.
abstract class ListenerRegistry {
    abstract val owner: Any?
    abstract val listenerMap: Any?
    abstract val listenerQueue: Any?
}
