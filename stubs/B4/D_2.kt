// Plain declaration of Play Core's task-completion cleanup listener (shrunk B4.D_2), used by the review branch of app/support/DispatchListener.
package B4

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class D_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) = throw UnsupportedOperationException("Play Core internals are not part of this build")
}
