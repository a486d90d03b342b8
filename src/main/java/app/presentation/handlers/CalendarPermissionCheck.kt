/*
 * Runs each time the calendar opens and, on some opens, sends the user to a notification
 * permission dialog after a short delay.
 */
package app.presentation.handlers

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.NavHostFragment
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CalendarPermissionCheck(val fragment: CalendarFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val calendarOpenCount = fragment.viewModel.trackCalendarOpened()

        // Counts 0, 10 and 20 pass this check, while 7 or 15 skip the check.
        if (calendarOpenCount == 0 || calendarOpenCount % 10 == 0) {
            checkNotificationPermissionAndShowDialog()
        }
    }

    private suspend fun checkNotificationPermissionAndShowDialog() {
        val currentContext = fragment.requireContext()
        val notificationManager = NotificationManagerCompat.from(currentContext)
        val isNotificationEnabled = notificationManager.areNotificationsEnabled()

        // Navigation needs notifications disabled, API 33 or higher, and unsaved fragment state;
        // the delay is two seconds.
        if (!isNotificationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !fragment.isStateSaved) {
            delay(2000)
            val navController = NavHostFragment.findNavController(fragment)
            Helpers.navigateToDestination(
                navController,
                R.id.action_calendarFragment_to_notificationPermissionDialogFragment,
                2131362415
            )
        }
    }
}
