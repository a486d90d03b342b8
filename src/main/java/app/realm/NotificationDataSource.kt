/*
 * Holds the app context and its AlarmManager, and cancels a scheduled alarm by rebuilding the
 * matching broadcast PendingIntent.
 */
package app.realm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.crystals.ReminderOffset
import app.crystals.leadTime
import app.resources.ResourceLookup
import com.norlanor.norlanor.R
import com.norlanor.norlanor.data.managers.AlarmReceiver
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.types.RealmInstant
import localization.getLocalizedString
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class NotificationDataSource(
    val context: Context,
    // The moon-phase resource mapper the DI passes (kind 10); AlarmReceiver builds its own.
    resourceLookup: ResourceLookup = ResourceLookup(10),
) {
    /**
     * This is null if the lookup does not yield an AlarmManager, in which case cancelAlarm does
     * nothing.
     */
    val alarmManager: AlarmManager? =
        context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    /**
     * Matching ignores extras, so the notification id used as request code, together with the
     * action and receiver, selects which alarm is cancelled.
     */
    fun cancelAlarm(notificationId: Int) {
        Intent(context, AlarmReceiver::class.java).apply {
            putExtra("notification_id", notificationId)
            action = "com.example.app.action.NOTIFICATION"
        }.let { alarmIntent ->
            PendingIntent.getBroadcast(
                context,
                notificationId,
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ).also { pendingIntent ->
                alarmManager?.cancel(pendingIntent)
            }
        }
    }

    /**
     * Sets an alarm for [date] whose broadcast makes AlarmReceiver show the stored notification
     * [notificationId]. A date not in the future is not scheduled.
     */
    fun scheduleNotification(
        notificationId: Int,
        channelId: String,
        title: String,
        content: String,
        date: Date,
    ): Boolean {
        val manager = alarmManager ?: return false
        if (!date.after(Date())) return false
        val alarmIntent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("notification_id", notificationId)
            action = "com.example.app.action.NOTIFICATION"
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            alarmIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Without the exact-alarm permission the alarm is set inexact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
        } else {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
        }
        return true
    }

    /**
     * Schedules the reminder [reminderOffset] before the moon phase at [time] (local time) and
     * returns its record (English title and text), or null when nothing was scheduled.
     */
    fun scheduleMoonPhaseNotification(
        time: LocalDateTime,
        moonPhase: MoonPhase,
        reminderOffset: ReminderOffset,
        notificationId: Int,
    ): Notification? {
        val leadTime = reminderOffset.leadTime() ?: return null
        val date = Date.from(time.minus(leadTime).atZone(ZoneId.systemDefault()).toInstant())
        val atPhase = reminderOffset == ReminderOffset.AT_TIME_OF_EVENT
        val contentResId = when (moonPhase) {
            MoonPhase.NEW_MOON -> if (atPhase) R.string.notification_now_new_moon else R.string.notification_upcoming_new_moon
            MoonPhase.FIRST_QUARTER -> if (atPhase) R.string.notification_now_first_quarter else R.string.notification_upcoming_first_quarter
            MoonPhase.FULL_MOON -> if (atPhase) R.string.notification_now_full_moon else R.string.notification_upcoming_full_moon
            MoonPhase.LAST_QUARTER -> if (atPhase) R.string.notification_now_last_quarter else R.string.notification_upcoming_last_quarter
        }
        val notification = Notification().apply {
            this.notificationId = notificationId
            channelId = context.getString(R.string.NOTIFICATION_CHANNEL_ID)
            title = getLocalizedString(context, Locale.ENGLISH, R.string.moon_phase_title)
            content = getLocalizedString(context, Locale.ENGLISH, contentResId)
            this.date = RealmInstant.from(date.time / 1000, 0)
        }
        val scheduled = scheduleNotification(
            notificationId,
            notification.channelId,
            notification.title,
            notification.content,
            date,
        )
        return if (scheduled) notification else null
    }
}
