// Plain declaration of ktor's attributes (j_2.e puts a value under a key), used by app/calendar/DispatchingLambda kind 23.
package l7

abstract class j_2 {
    abstract fun e(key: Any?, value: Any?)
}
