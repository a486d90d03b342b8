// Plain declarations of ktor's HttpClientEngineBase (a_2 = engine name), used by realm/transactions/SwitchedFunction0,
// and ktor's date headers (l_2.a: sent one value at a time, never joined) for app/presentation/handlers/CallbackFunction2.
package Y6

abstract class e_2(@JvmField val a_2: String)

object l_2 {
    @JvmField val a: Set<String> = setOf("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since")
}

// ktor's HttpClientEngine (d_2), closed by app/calendar/DispatchingLambda kind 24.
abstract class d_2 {
    abstract fun close()
}
