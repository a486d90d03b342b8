/*
 * A completion listener for Play services tasks that ignores every result.
 */
package app.realm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class NoOpCompleteListener : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {}
}
