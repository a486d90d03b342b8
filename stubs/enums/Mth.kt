// Plain declaration of an R8 enum switch map (a scheme's ordinal), used by app/util/MultiTypeHolder.
package enums

object EnumOrdinals {
    @JvmStatic fun ordinal(value: Any?): Int = (value as Enum<*>).ordinal
}
