// Plain declarations of kotlin-reflect's built-in names (m_2) and primitive types (j_2), used by realm/transactions/SwitchedFunction0.
package O8

object m_2 {
    lateinit var p: Any
    lateinit var q: Any
    lateinit var v: Any
}

enum class j_2 { INT, LONG, BYTE, SHORT }

// A kotlin-reflect lambda holding a class id (h.u), used by app/calendar/DispatchingLambda kind 20.
abstract class h {
    abstract fun u(): Any?
}
