/*
 * Holds the app context and its AlarmManager, and cancels a scheduled alarm by rebuilding the
 * matching broadcast PendingIntent.
 */
package app.realm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.resources.ResourceLookup
import com.norlanor.norlanor.data.managers.AlarmReceiver

class NotificationDataSource(
    val context: Context,
    resourceLookup: ResourceLookup,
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
}
