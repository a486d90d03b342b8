// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 5): concurrent-futures' CallbackToFutureAdapter completer and its safe future.
package futures

import androidx.concurrent.futures.ResolvableFuture

abstract class FutureCompleter {
    abstract var attemptedSetting: Boolean
    abstract var tag: Any?
    abstract var future: CompleterFuture?
    abstract var cancellationFuture: Any?
}

abstract class CompleterFuture {
    abstract val delegate: ResolvableFuture<Any?>
}
