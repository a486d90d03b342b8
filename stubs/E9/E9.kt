// Plain declaration of kotlin-reflect's deserialized package fragment (d_2: t0 its scope, p its source), used by app/calendar/DispatchingLambda kinds 2, 3.
package E9

abstract class d_2 : R8.F_2() {
    @JvmField var p: Any? = null
    abstract fun t0(): Any?
}
