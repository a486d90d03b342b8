/*
 * Supplies one activity-scoped object per call, chosen by the kind fixed at construction. Kind 3
 * builds a SavedStateViewModelFactory from the application, the activity and the launch intent's
 * extras. Kind 5 builds a FullyDrawnReporter whose callback is another provider of kind 4, which
 * calls reportFullyDrawn. Any kind other than 0 to 5 builds a back-press dispatcher and needs the
 * owner to be a FragmentActivity.
 */
package app.di.viewmodel

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.d_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import callbacks.BackDispatcherCallback
import callbacks.BackDispatcherRunnable

class ActivityLazyProvider(
    private val owner: ComponentActivity,
    private val kind: Int
) : () -> Any? {

    /**
     * Kinds 0, 1 and 2 return whatever the matching owner call returns, and kind 4 returns Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> owner.d()
        1 -> owner.g()
        2 -> owner.e()
        3 -> SavedStateViewModelFactory(owner.application, owner, owner.intent?.extras)
        4 -> owner.reportFullyDrawn()
        5 -> FullyDrawnReporter(owner.f, ActivityLazyProvider(owner, 4))
        else -> createOnBackPressedDispatcher(owner as FragmentActivity)
    }

    private fun createOnBackPressedDispatcher(b: FragmentActivity): OnBackPressedDispatcher {
        val dispatcher = OnBackPressedDispatcher(d_2(b, 1))
        // On API 33 and above, a setup step built from the activity and the dispatcher runs on the
        // main thread. It is posted to the main looper when called from another thread and
        // otherwise runs at once. Below 33 the dispatcher is returned without it.
        if (Build.VERSION.SDK_INT >= 33) {
            // Registration has to happen on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post(BackDispatcherRunnable(9, b, dispatcher))
            } else {
                val callback = BackDispatcherCallback(3, dispatcher, b)
                b.a_2.a(callback)
            }
        }
        return dispatcher
    }
}
