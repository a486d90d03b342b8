/*
 * Collects client reset error codes from the activity's event bus inside the block passed to W_2.k
 * with the activity. An expired token is handed to handleRealmTokenExpired. An unknown error shows
 * a server-error dialog whose OK button restarts the app through DialogClickListener action 1.
 * Other codes are ignored.
 */
package app.di.viewmodel

import androidx.lifecycle.W_2
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import events.ClientResetErrorCode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import ui.showAlertDialog

class LifecycleEventLauncher(private val activity: MainActivity) {

    suspend fun launch() = W_2.k(activity) {
        // collectLatest cancels the handling of an earlier code if a newer one arrives before that
        // handling finishes.
        activity.eventBus.events.filterIsInstance<ClientResetErrorCode>().collectLatest { state ->
            when (state) {
                ClientResetErrorCode.TOKEN_EXPIRED -> activity.handleRealmTokenExpired()
                ClientResetErrorCode.UNKNOWN -> showAlertDialog(
                    activity,
                    activity.getString(R.string.server_error),
                    activity.getString(R.string.oops_app_will_restart),
                    activity.getString(R.string.ok_button),
                    null,
                    DialogClickListener(activity, 1),
                    null
                )
                else -> Unit
            }
        }
    }
}
