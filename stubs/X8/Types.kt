// Plain declarations of kotlin-reflect's type descriptors (s_2 with its Java class b, g_2 with its parts a()), used by realm/transactions/SwitchedFunction0.
package X8

abstract class s_2 {
    abstract val b: Class<*>
}

abstract class g_2 {
    abstract fun a(): List<*>
}

// kotlin-reflect's Java class wrapper (n_2.a), used by app/calendar/DispatchingLambda kind 25.
abstract class n_2 {
    abstract val a: Class<*>
}
