/*
 * Builds a NamedThreadFactory using the given thread name prefix.
 */
package app.dispatch2

internal object ThreadFactoryProvider {

    fun createNamedFactory(threadNamePrefix: String): NamedThreadFactory {
        return NamedThreadFactory(1, threadNamePrefix)
    }
}
