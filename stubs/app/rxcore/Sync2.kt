// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: RxJava's completable observer and map function.
package app.rxcore

import app.rxhandle.Cancellable

interface CompletionObserver {
    fun onSubscribe(handle: Cancellable?)
    fun onComplete()
    fun onError(error: Throwable?)
}

interface MapFunction {
    fun apply(t: Any?): Any?
}
