/*
 * Turns a bound function reference into a no-argument function whose invoke switches on selector:
 * selectors 0 to 2 run an action on the receiver and return Unit, while the rest return a Boolean
 * about the calling thread.
 */
package realm.transactions

import android.os.Looper
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.f
import kotlin.jvm.internal.FunctionReferenceImpl
import workers.ThreadChecker

class BoundAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    value: Int,
    // Selects which bound function this instance forwards to.
    private val selector: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, value), Function0<Any?> {
    override fun invoke(): Any? = when(this.selector) {
        0 -> {
            // If the weak reference has been cleared, nothing is emitted and Unit is still
            // returned.
            val b = (this.receiver as WeakRefHolder).reference.get() as ReferenceBase?
            b?.emitSnapshotVersion()
            Unit
        }
        1, 2 -> {
            (this.receiver as OnBackPressedDispatcher).f()
            Unit
        }
        3 -> {
            this.receiver as ThreadChecker
            val name = Thread.currentThread().name
            name.startsWith("Firebase Background Thread #", false)
        }
        4 -> {
            this.receiver as ThreadChecker
            val name = Thread.currentThread().name
            name.startsWith("Firebase Blocking Thread #", false)
        }
        else -> {
            this.receiver as ThreadChecker
            // Any selector other than 0 to 4 lands here and returns true only when not running on
            // the main thread.
            Looper.getMainLooper().isCurrentThread.not()
        }
    }
}
