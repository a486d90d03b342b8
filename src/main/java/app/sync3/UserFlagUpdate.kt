/*
 * Sets one of two boolean flags on the stored user inside a write transaction, chosen by mode: 0
 * sets emailVerified and 1 sets anonymous, and each returns Unit.
 */
package app.sync3

import app.session.SessionState
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import io.realm.kotlin.MutableRealm

class UserFlagUpdate(private val mode: Int, private val value: Boolean) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when {
            mode == 0 -> {
                val scope = p1 as MutableRealm
                // find().first() throws if no NorlanorUser exists, and this aborts the write.
                val user = scope.query(NorlanorUser::class, "TRUEPREDICATE").find().first()
                user.emailVerified = value
                Unit
            }
            // As with mode 0, this needs a MutableRealm argument and at least one NorlanorUser.
            mode == 1 -> {
                val scope = p1 as MutableRealm
                val user = scope.query(NorlanorUser::class, "TRUEPREDICATE").find().first()
                user.anonymous = value
                Unit
            }
            else -> {
                // Any other mode ignores the argument and returns SessionState.LOGGED_OUT for true
                // and null for false.
                if (value) SessionState.LOGGED_OUT else null
            }
        }
    }
}
