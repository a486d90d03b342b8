// Plain declaration of the outlined three-part string concatenation the Play Core logger calls.
package util

object AppUtils {
    @JvmStatic fun join(a: String?, b: String, c: String): String = a + b + c
}
