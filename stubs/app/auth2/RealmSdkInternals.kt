// Plain declarations of Realm Kotlin SDK internals under the names app/auth2 uses (subscription
// set, app user, request spec, log-obfuscator rules); only the members that code calls.
package app.auth2

import kotlin.coroutines.Continuation
import kotlin.text.Regex

abstract class SubscriptionSet {
    abstract fun delay(timeout: Long, continuation: Continuation<Any?>): Any?
}

abstract class AppUser {
    abstract fun fetch(continuation: Continuation<Any?>): Any?
    abstract fun submit(continuation: Continuation<Any?>): Any?
}

abstract class RequestSpec {
    companion object {
        @JvmStatic
        fun send(spec: RequestSpec, argument: Any?, continuation: Continuation<Any?>): Any? =
            throw UnsupportedOperationException("Realm request internals are not part of this build")
    }
}

open class RedactionRuleSet(vararg val rules: Pair<Regex, String>)

object RedactionRule

abstract class SyncConfigHolder {
    abstract fun update(session: io.realm.kotlin.Realm?, flag: Boolean, continuation: Continuation<Any?>): Any?
    abstract fun login(request: Any?, continuation: Continuation<Any?>): Any?
}
