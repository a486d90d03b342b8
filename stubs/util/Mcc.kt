// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 13): the outlined int comparison.
package util

object Ordinals {
    @JvmStatic fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
