// Plain declaration of an enum name lookup (a scheme's name), used by app/util/MultiTypeHolder.
package schemes

object SchemeNames {
    @JvmStatic fun nameOf(scheme: Any?): String = (scheme as Enum<*>).name
}
