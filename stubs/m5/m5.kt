// Plain declaration of a shrunk setOf (v0_2.M), used by app/calendar/DispatchingLambda kind 6.
package m5

object v0_2 {
    @JvmStatic fun M(element: Any?): Set<Any?> = setOf(element)
}
