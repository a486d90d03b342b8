/*
 * Schedules and cancels reminders through the alarm data source and keeps a record of each one in
 * a store chosen on every call. The synced user store is used when isSignedIn() returns non-null,
 * and the local realm store otherwise. Scheduling sets the alarm first and saves the record only
 * if that succeeds. Cancelling looks up the stored notification first, then cancels the alarm and
 * deletes the record.
 */
package notifications

import android.util.Log

import com.norlanor.norlanor.domain.models.MoonPhase

import app.realm.NotificationDataSource
import app.crystals.ReminderOffset
import app.moonphase.MoonPhaseHandlers

import kotlinx.coroutines.flow.first

import java.time.LocalDateTime
import java.util.Date

class NotificationScheduler(private val notificationManager: NotificationDataSource,
                       private val repository: MoonPhaseHandlers) {

    suspend fun  cancelNotification(notificationId: Int) {
        try {
            // The store is picked again on each call, so if the sign-in state changes between
            // scheduling and cancelling, the lookup reads the other store.
            val notification = (if (repository.appSettings.isSignedIn() != null) {
                repository.syncUserDataSource.getNotification(notificationId)
            } else {
                repository.realmStore.getNotification(notificationId)
            })
                .first().value
            notification?.let {
                notificationManager.cancelAlarm(notificationId)
                // Deletion goes through the repository rather than the store chosen above.
                repository.deleteNotification(notificationId)
            }
        }
        catch (e: NoSuchElementException) {
            Log.d("NotificationHelper","cancelNotification() invalid: No notification to cancel")
        }
    }

    suspend fun  scheduleNotification(
        notificationId: Int,
        channelId: String,
        title: String,
        content: String,
        date: Date
    ): Boolean {
        val scheduled = notificationManager.scheduleNotification(
            notificationId,
            channelId,
            title,
            content,
            date
        )


        // Nothing is saved when the alarm was not set, so stored records exist only for scheduled
        // alarms.
        return if (scheduled) {
            // Signed-in users keep their notifications in the synced realm, others locally
            if (repository.appSettings.isSignedIn() != null) {
                repository.syncUserDataSource.saveNotification(notificationId, channelId, title, content, date)
            } else {
                repository.realmStore.saveNotification(notificationId, channelId, title, content, date)
            }
            true
        } else {
            false
        }
    }

    suspend fun cancelAllNotifications() {
        // Only the alarms are cancelled and the stored records are kept. A null list cancels
        // nothing.
        repository.getAllNotifications().first().value?.forEach {
            notificationManager.cancelAlarm(it.notificationId)
        }
    }

    suspend fun scheduleMoonPhaseNotification(
        time: LocalDateTime,
        moonPhase: MoonPhase,
        reminderOffset: ReminderOffset,
        notificationId: Int
    ): Boolean {
        // A null result returns false before anything is stored.
        val notification = notificationManager.scheduleMoonPhaseNotification(
            time,
            moonPhase,
            reminderOffset,
            notificationId,
            ) ?: return false
        if (repository.appSettings.isSignedIn() != null) {
            // The record is keyed by the returned notification's id rather than by the
            // notificationId argument.
            repository.syncUserDataSource.upsertNotification(notification.notificationId, notification)
        } else {
            repository.realmStore.upsertNotification(notification.notificationId, notification)
        }
       return true
    }

}
