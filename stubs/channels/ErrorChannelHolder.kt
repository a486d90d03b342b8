// Plain declaration of a Realm Kotlin SDK internal channel holder under the name app/auth2 uses.
package channels

import kotlin.coroutines.Continuation

abstract class ErrorChannelHolder {
    abstract fun load(argument: Any?, continuation: Continuation<Any?>): Any?
}
