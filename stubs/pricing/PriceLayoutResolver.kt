// Plain declaration of R8's helper for unboxed enums (value = ordinal + 1, 0 = null) under the
// name app/auth2 and app/shared use.
package pricing

object PriceLayoutResolver {
    /** The values of an unboxed enum with [count] constants. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
