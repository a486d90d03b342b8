// Plain declarations of AndroidX concurrent-futures' AbstractFuture cancelled state and ResolvableFuture, used by app/presentation/handlers/MultiTaskRunnable kinds 22, 26.
package concurrent

abstract class Cancelled

abstract class ResultFuture<V> : java.util.concurrent.Future<V> {
    abstract fun setFuture(future: Any?): Boolean
}
