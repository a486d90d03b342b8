// Plain declaration of kotlin-reflect's class descriptor factory (c_2.c), used by app/calendar/DispatchingLambda kind 2.
package T8

abstract class c_2 {
    abstract fun c(classId: q9.b_2): Any?
}
