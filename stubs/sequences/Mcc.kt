// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 1): Kotlin's generateSequence under the shrunk name.
package sequences

object SequenceFactory {
    @JvmStatic
    fun <T : Any> generate(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)
}
