package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel

/**
 * Suspends until the default moon-phase reminders are scheduled.
 */
suspend fun loadNotificationsContinuation(
    viewModel: NotificationViewModel
) {
    viewModel.calendarBinding.execute()
}
