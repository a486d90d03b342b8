// Plain declarations of Firebase Crashlytics' custom keys builder (b_2), Crashlytics (a_2), its core (c_2), workers (d_2) and worker queue (e_2.a submits), used by app/calendar/DispatchingLambda kind 15.
package t5

abstract class e_2 {
    abstract fun a(task: Runnable): Any?
}

abstract class d_2 {
    abstract val a: e_2
}

abstract class c_2 {
    abstract val o: d_2
}

class a_2(@JvmField val a: c_2)

class b_2(@JvmField val a: a_2)
