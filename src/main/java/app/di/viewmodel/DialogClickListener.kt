/*
 * Reacts to a dialog button press on MainActivity according to the action fixed at construction.
 * The index of the pressed button is ignored.
 */
package app.di.viewmodel

import android.content.DialogInterface
import android.content.Intent
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity

// Action 0 opens the sign-in screen; any other value restarts the app.
class DialogClickListener(
    private val activity: MainActivity,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 ->
                activity.navController.navigate(R.id.signInFragment, null)
            else -> {
                // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task. The current
                // activity then finishes and the process exits with status 0, so no later code in
                // it runs.
                val intent = Intent(activity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
                activity.finish()
                Runtime.getRuntime().exit(0)
            }
        }
    }
}
