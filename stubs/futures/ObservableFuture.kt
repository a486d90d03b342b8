// Plain declaration of Guava's ListenableFuture, used by app/presentation/handlers/MultiTaskRunnable kinds 22, 27.
package futures

interface ObservableFuture<V> : java.util.concurrent.Future<V>
