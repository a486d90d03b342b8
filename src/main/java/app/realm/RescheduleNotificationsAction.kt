/*
 * Reads the current stored notification list once and registers each entry again with the
 * scheduler. A null list schedules nothing. A flow that ends before emitting is logged as having
 * nothing to reschedule, and other failures while reading are logged as errors.
 */
package app.realm

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notifications.NotificationScheduler
import providers.CrystalDetailSource
import java.util.Date

internal suspend inline fun CoroutineScope.rescheduleNotificationsAction(
    provider: CrystalDetailSource,
    repository: NotificationScheduler,
) {
    try {
        val notifications = provider.moonPhaseHandlers.getAllNotifications().first().value

        notifications?.map { notification ->
            // Stored dates are in epoch seconds
            val notificationHour = Date(notification.date.epochSeconds * 1000)
            val notificationId = notification.notificationId
            val notificationChannelId = notification.channelId
            val notificationTitle = notification.title
            val notificationContent = notification.content

            // Each call runs in its own child coroutine of the caller's scope, so a failure inside
            // it reaches that scope rather than the catch blocks below.
            launch {
                repository.scheduleNotification(
                    notificationId,
                    notificationChannelId,
                    notificationTitle,
                    notificationContent,
                    notificationHour,
                )
            }
        }
    } catch (e: NoSuchElementException) {
        Log.i("AlarmReceiver", "No notifications to reschedule")
    } catch (e: Exception) {
        Log.e("AlarmReceiver", "Exception rescheduling notifications: ${e.message}")
    }
}
