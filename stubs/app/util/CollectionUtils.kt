// Kotlin stdlib's CollectionsKt under the shrunk names app/presentation/handlers/FragmentLifecycleObserver uses:
// I0 toMutableList, G0 toList; and MutableStateFlow's updateState (k: a null expected value sets unconditionally).
package app.util

import kotlinx.coroutines.flow.MutableStateFlow

object CollectionUtils {
    @JvmStatic fun <T> I0(collection: Collection<T>): MutableList<T> = collection.toMutableList()
    @JvmStatic fun <T> G0(iterable: Iterable<T>): List<T> = iterable.toList()
}

@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.k(expected: Any?, update: Any?): Boolean =
    if (expected == null) { value = update as T; true } else compareAndSet(expected as T, update as T)
