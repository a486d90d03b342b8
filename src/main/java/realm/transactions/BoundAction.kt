package realm.transactions

import android.os.Looper
import kotlin.jvm.internal.i_2
import text.StringUtils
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
) : i_2(arity, value, owner, receiver, name, signature), Function0<Any?> {
    override fun invoke(): Any? = when(this.selector) {
        0 -> {
            // The receiver is held weakly; once collected, nothing is emitted and Unit is still
            // returned.
            val b = (this.receiver as WeakRefHolder).reference.get() as ReferenceBase?
            b?.emitSnapshotVersion()
            Unit
        }
        1, 2 -> {
            (this.receiver as androidx.activity.y_2).f()
            Unit
        }
        3 -> {
            // The cast only asserts the receiver type; a mismatch throws ClassCastException.
            this.receiver as ThreadChecker
            val name = Thread.currentThread().name
            StringUtils.startsWith(name, "Firebase Background Thread #", false)
        }
        4 -> {
            this.receiver as ThreadChecker
            val name = Thread.currentThread().name
            StringUtils.startsWith(name, "Firebase Blocking Thread #", false)
        }
        else -> {
            this.receiver as ThreadChecker
            // True off the main thread, false on it.
            Looper.getMainLooper().isCurrentThread.not()
        }
    }
}
