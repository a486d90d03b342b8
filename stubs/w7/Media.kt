// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's completable observer and source.
package w7

import y7.Cancellable

interface CompletionObserver {
    fun onSubscribe(subscription: Cancellable)
    fun onComplete()
    fun onError(e: Throwable)
}

interface CompletableSource {
    fun subscribe(observer: app.rxcore.CompletionObserver)
}
