/*
 * Keeps up to max instances in a fixed array used as a stack: acquire returns the most recently
 * stored one, or null when empty.
 */
package util.pool

import pool.Pool

internal open class ObjectPool(max: Int = 256) : Pool {
    init {
        require(max > 0) {"The max pool size must be > 0"}
    }

    private val items = arrayOfNulls<Any>(max)
    private var size: Int = 0

    override fun <T : Any> acquire(): T? {
        return if (size > 0) {
            val index = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = items[index] as T
            items[index] = null
            --size
            instance
        } else null
    }

    override fun <T : Any> release(instance: T): Boolean {
        // Rejects an instance that is already pooled, compared by identity, with
        // IllegalStateException; returns false when the pool is full.
        for (i in 0 until size) if (items[i] === instance) error("Already in the pool!")
        return if (size < items.size) {
            items[size] = instance
            ++size
            true
        } else false
    }

    /**
     * Like release but without the duplicate check; instances are silently dropped when the pool
     * is full.
     */
    fun <T : Any> push(instance: T) {
        if (size < items.size) {
            items[size] = instance
            ++size
        }
    }
}
