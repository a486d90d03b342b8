/*
 * Adapts a two-argument Int function into a Comparator; every kind value invokes the same function
 * with the arguments unchanged.
 */
package app.presentation.handlers

class FunctionComparator(private val function: (Any?, Any?) -> Int, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> function.invoke(a, b)
            else -> function.invoke(a, b)
        }
    }
}
