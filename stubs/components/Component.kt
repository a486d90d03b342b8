// Plain declaration of Firebase's component descriptor under the shrunk package
// app/shared/RealmBootstrap uses: only the fields it reads and its full constructor.
package components

class Component(
    val name: String?,
    val interfaces: Set<Any?>,
    val dependencies: Set<Any?>,
    val instantiation: Int,
    val type: Int,
    val factory: Any?,
    val events: Set<Any?>,
)

// Firebase components' OptionalProvider (delegate, pending handler, the empty marker) and LazySet, app/presentation/handlers/MultiTaskRunnable kinds 13, 14.
abstract class DeferredProvider {
    abstract var delegate: inject.ValueProvider?
    abstract var pendingHandler: PendingHandler?

    companion object {
        @JvmField val EMPTY: inject.ValueProvider? = null
    }
}

interface PendingHandler {
    fun handle(provider: inject.ValueProvider)
}

abstract class LazyProviderSet {
    abstract val resolved: MutableSet<Any?>?
    abstract val pendingProviders: MutableSet<inject.ValueProvider>
}
