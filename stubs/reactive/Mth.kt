// Plain declarations of RxJava's observer and emitter, used by app/util/MultiTypeHolder.
package reactive

import disposables.Disposable

interface ResultObserver {
    fun onSubscribe(disposable: Disposable)
    fun onSuccess(o: Any)
    fun onError(e: Throwable)
    fun onComplete()
}

interface Emitter {
    fun onNext(value: Any?)
}
