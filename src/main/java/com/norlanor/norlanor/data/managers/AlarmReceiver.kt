/*
 * Handles two broadcasts: after a boot it schedules the stored reminders again, and on the
 * notification action it looks up the stored notification by its id and shows it. Each call builds
 * its own RealmManager on an IO scope and wires MoonPhaseHandlers over the Realm-backed sources,
 * so no state is kept between broadcasts. Both branches run inside runBlocking, which keeps the
 * work inside onReceive until it has finished.
 */
package com.norlanor.norlanor.data.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.common.AppSettings
import app.events.SyncClient
import app.moonphase.MoonPhaseHandlers
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.RealmStore
import app.realm.NotificationDataSource
import app.realm.RealmManager
import app.realm.rescheduleNotificationsAction
import app.realm.showNotificationCoroutine
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import holders.NotificationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notifications.NotificationScheduler
import providers.CrystalDetailSource

/**
 * Receives the reminder alarms set by NotificationDataSource and shows the stored notification;
 * after a reboot (alarms are lost) it schedules the stored notifications again.
 */
class AlarmReceiver : BroadcastReceiver() {
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others started on
     * this scope.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The application context is used because it outlives this single receiver call, while the
        // sources built below keep it.
        val appContext = context.applicationContext
        val realmManager = RealmManager(CoroutineScope(SupervisorJob() + Dispatchers.IO), SyncClient())
        val dataSource = NotificationDataSource(appContext)
        val handlers = MoonPhaseHandlers(
            RealmStore(realmManager, 1),
            LocalNotificationPreferencesDataSource(realmManager, 1),
            SyncUserDataSource(realmManager),
            SyncNotifPrefsDataSource(realmManager),
            AppSettings(realmManager),
            8,
        )
        // Any other action matches no branch and does nothing.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> runBlocking {
                rescheduleNotificationsAction(CrystalDetailSource(handlers), NotificationScheduler(dataSource, handlers))
            }
            "com.example.app.action.NOTIFICATION" -> runBlocking {
                // A missing extra gives -1, which is then looked up like any other id.
                val notificationId = intent.getIntExtra("notification_id", -1)
                // first() suspends until the flow has emitted once and then stops collecting, so
                // the receiver does not keep listening; value is null when nothing is stored under
                // the id.
                val notification = handlers.getNotification(notificationId).first().value
                if (notification == null) {
                    Log.i("AlarmReceiver", "No stored notification $notificationId")
                } else {
                    // The channel, title and content are passed on exactly as they were stored.
                    showNotificationCoroutine(
                        NotificationHolder(dataSource, handlers),
                        notificationId,
                        notification.channelId,
                        notification.title,
                        notification.content,
                    )
                }
            }
        }
    }
}
