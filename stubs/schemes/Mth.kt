// Plain declaration of an enum name lookup (a scheme's name), used by app/util/MultiTypeHolder (issue 16).
package schemes

object SchemeNames {
    @JvmStatic fun nameOf(scheme: Any?): String = (scheme as Enum<*>).name
}
