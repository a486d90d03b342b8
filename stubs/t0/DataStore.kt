// Plain declarations of AndroidX DataStore internals: the single-process store (G: file producer a_2, active files j under lock k) and j_2, used by realm/transactions/SwitchedFunction0; t0.a and t0.b_2, DataStore's corruption event and its handler function, which app/support/DispatchListener implements.
package t0

abstract class j_2

abstract class G {
    abstract val a_2: Function0<*>

    companion object {
        @JvmField val j = LinkedHashSet<String>()
        @JvmField val k = Any()
    }
}

abstract class a

interface b_2<T> {
    fun a(event: a): T
}
