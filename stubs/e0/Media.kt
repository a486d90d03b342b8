// Plain declarations of the library internals app/media/core/PreferencesProvider uses: androidx.core's Pools.Pool.
package e0

interface ObjectPool {
    fun acquire(): Any?
    fun release(instance: Any?): Boolean
}
