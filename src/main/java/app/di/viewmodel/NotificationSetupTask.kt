package app.di.viewmodel

import androidx.core.app.NotificationManagerCompat
import com.norlanor.norlanor.presentation.MainActivity

internal suspend fun MainActivity.notificationSetupTask() {
    configureDefaultNotificationPreferences()

    val context = applicationContext
    val userHasPremium = NotificationManagerCompat.from(context).areNotificationsEnabled()
    // Default preferences are set for everyone, moon phase reminders are scheduled only when the app
    // may post notifications.
    if (userHasPremium) {
        scheduleDefaultMoonPhaseNotificationsUseCase.execute()
    }
}
