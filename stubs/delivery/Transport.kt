// Plain declarations of datatransport's TransportImpl (its context, with a priority) and TransportRuntime (its uploader), used by app/presentation/handlers/MultiTaskRunnable kind 24.
package delivery

abstract class EventTransport {
    abstract val context: TransportContext
}

abstract class TransportContext {
    abstract fun withPriority(priority: priorities.DeliveryPriority): TransportContext
}

abstract class Uploader {
    abstract fun upload(context: TransportContext, attempt: Int)
}

abstract class TransportRegistry {
    abstract val uploader: Uploader

    companion object {
        @JvmStatic fun get(): TransportRegistry = throw UnsupportedOperationException("library internals are not part of this build")
    }
}
