package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel

/**
 * Suspends until the calendar binding finishes loading.
 */
suspend fun loadNotificationsContinuation(
    viewModel: NotificationViewModel
) {
    viewModel.calendarBinding.load()
}
