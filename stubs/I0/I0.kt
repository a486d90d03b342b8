// Plain declarations of androidx navigation's NavDeepLink (y_2: d path arguments, h the query arguments, k the fragment arguments) and its query parameter (v_2.b: argument names), used by app/calendar/DispatchingLambda kind 7.
package I0

abstract class v_2 {
    @JvmField var b: List<Any?> = emptyList()
}

abstract class y_2 {
    @JvmField var d: List<Any?> = emptyList()
    abstract val h: Lazy<*>
    abstract val k: Lazy<*>
}
