package app.di.viewmodel

import com.norlanor.norlanor.presentation.MainActivity

internal suspend fun MainActivity.notificationSetupTask() {
    configureDefaultNotificationPreferences()

    val context = applicationContext
    val userHasPremium = S.C_2(context).a()
    // Default preferences are set for everyone, moon phase scheduling only for premium.
    if (userHasPremium) {
        scheduleDefaultMoonPhaseNotificationsUseCase.execute()
    }
}
