// Plain declarations of the library internals app/media/core/PreferencesProvider uses: atomicfu's reference.
package U9

class AtomicRef(@JvmField var value: Any?) {
    fun set(next: Any?) {
        value = next
    }
}
