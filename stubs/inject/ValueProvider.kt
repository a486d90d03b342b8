// Plain declaration of Firebase components' Provider, used by app/presentation/handlers/MultiTaskRunnable kinds 13, 14.
package inject

interface ValueProvider {
    fun get(): Any?
}
