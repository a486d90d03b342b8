// Plain declarations of ktor's HttpClientEngineBase (a_2 = engine name), used by realm/transactions/SwitchedFunction0.
package Y6

abstract class e_2(@JvmField val a_2: String)

// ktor's HttpClientEngine (d_2), closed by app/calendar/DispatchingLambda kind 24.
abstract class d_2 {
    abstract fun close()
}
