// Plain declaration of kotlin-reflect's KotlinTypeRefiner (f_2), used by app/calendar/DispatchingLambda kind 5.
package I9

abstract class f_2
