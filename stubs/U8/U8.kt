// Plain declarations of kotlin-reflect's built-ins package fragment provider (B_2: d its storage manager) and the fragment it makes per name (y_2), used by app/calendar/DispatchingLambda kind 22.
package U8

abstract class B_2 {
    @JvmField var d: Any? = null
}

class y_2(val provider: B_2, val fqName: q9.c_2, val storageManager: Any?)
