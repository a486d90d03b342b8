// Plain declaration of an R8 enum switch map (ordinal of a 1-based constant), used by app/presentation/handlers/MultiTaskRunnable kind 4.
package enums

object EnumIndexes {
    @JvmStatic fun ordinalOf(value: Int): Int = value - 1
}
