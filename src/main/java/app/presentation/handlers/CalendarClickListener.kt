/*
 * Handles every calendar button by action number: it opens moon phase details, reacts to the
 * notification buttons based on whether notifications are on and the Android version, opens guides
 * with a start item from the view model, or scrolls the calendar one month forward or back. Each
 * branch reads its state from the fragment at click time.
 */
package app.presentation.handlers

import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

/** Click handler shared by the calendar screen's buttons; [action] selects which button it serves. */
class CalendarClickListener(
    private val fragment: CalendarFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Actions 1 and 2 share one branch, and any value outside 0 to 5 falls through to the
        // scroll-back branch.
        when (action) {
            0 -> {
                Helpers.navigateToDestination(Helpers.findNavController(fragment), R.id.moonPhaseDetailFragment, R.id.moonPhaseFragment)
            }
            1, 2 -> {
                val context = fragment.requireContext()
                // If notifications are already allowed, the fragment goes on directly. Otherwise,
                // Android 13 (API 33) and later ask for the POST_NOTIFICATIONS runtime permission,
                // and older versions, which have no such permission to request, get the fragment's
                // disabled-notifications dialog.
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    fragment.onNotificationsEnabled()
                } else if (Build.VERSION.SDK_INT >= 33) {
                    fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    fragment.showNotificationsDisabledDialog()
                }
            }
            3 -> {
                val item = fragment.viewModel.primaryStartItem
                // With no primary start item the click does nothing; otherwise the item's value is
                // passed to the guides screen under the startItem argument key.
                if (item != null) {
                    val directions = ActionCalendarToGuides()
                    directions.args["startItem"] = item.value
                    Helpers.navigateWithAction(Helpers.findNavController(fragment), directions)
                }
            }
            4 -> {
                val item = fragment.viewModel.secondaryStartItem
                // Works like action 3, but uses the secondary start item.
                if (item != null) {
                    val directions = ActionCalendarToGuides()
                    directions.args["startItem"] = item.value
                    Helpers.navigateWithAction(Helpers.findNavController(fragment), directions)
                }
            }
            5 -> {
                // Scroll one month forward from the first visible month
                val firstMonth = fragment.binding!!.calendarView.findFirstVisibleMonth()
                // When no visible month is found the click is ignored; plusMonths rolls over the
                // year, so December leads to January of the next year.
                if (firstMonth != null) {
                    fragment.binding!!.calendarView.smoothScrollToMonth(firstMonth.yearMonth.plusMonths(1))
                }
            }
            else -> {
                // Scroll one month back from the first visible month
                val firstMonth = fragment.binding!!.calendarView.findFirstVisibleMonth()
                // minusMonths rolls back the same way, so January leads to December of the
                // previous year.
                if (firstMonth != null) {
                    fragment.binding!!.calendarView.smoothScrollToMonth(firstMonth.yearMonth.minusMonths(1))
                }
            }
        }
    }
}
