// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: RxJava's on-subscribe action.
package app.rxsource

import app.rxemitter.EventEmitter

interface SubscribeAction {
    fun subscribe(emitter: EventEmitter?)
}
