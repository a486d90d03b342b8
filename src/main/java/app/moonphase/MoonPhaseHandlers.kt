/*
 * Sends each notification call to the synced or local store, checking the sign-in state again on
 * every call rather than once at construction. Reads return flows, so the store is fixed when the
 * flow is created, while deleteNotification writes at once to the chosen realm.
 * notificationPreferences casts what the synced coroutine emits into its collector to
 * NotificationPreferences; the local source supplies its flow directly.
 */
package app.moonphase

import android.util.Log
import app.common.AppSettings
import app.data.local.LocalNotificationsDataSource
import app.data.sync.SyncNotificationDSImpl
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.NotificationDeleteLambda
import app.notifications.RealmStore
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.sync3.GetNotificationPreferencesCoroutine
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The notifications repository: reminders and default reminder preferences, kept in the synced
 * realm for a signed-in user and in the local realm otherwise.
 */
class MoonPhaseHandlers(
    val realmStore: RealmStore,
    val localDataSource: LocalNotificationPreferencesDataSource,
    val syncUserDataSource: SyncUserDataSource,
    val syncDataSource: SyncNotifPrefsDataSource,
    val appSettings: AppSettings,
    val kind: Int,
) {
    private fun signedIn() = appSettings.isSignedIn() != null

    fun getNotification(notificationId: Int): Flow<CollectionResult<Notification?>> =
        if (signedIn()) syncUserDataSource.getNotification(notificationId) else realmStore.getNotification(notificationId)

    /**
     * Both data sources are built fresh from appSettings' RealmManager on each call, not taken
     * from the constructor.
     */
    fun getAllNotifications(): Flow<CollectionResult<List<Notification>>> =
        if (signedIn()) SyncNotificationDSImpl(appSettings.realmManager).getAll()
        else LocalNotificationsDataSource(appSettings.realmManager).getAll()

    suspend fun deleteNotification(notificationId: Int) {
        val realm = if (signedIn()) syncUserDataSource.realmManager.syncedRealm else realmStore.realm
        // Signed in with no open synced realm, realm is null and nothing is deleted; the delete
        // block gets the id and kind 0.
        realm?.write(NotificationDeleteLambda(notificationId, 0))
    }

    /** The default reminder per moon phase; null while none are stored. */
    fun notificationPreferences(): Flow<NotificationPreferences?> =
        if (signedIn()) flow<Any?> { GetNotificationPreferencesCoroutine(syncDataSource).invoke(this) }.map { it as NotificationPreferences? }
        else localDataSource.get()

    /** Notes that the notification was shown. */
    fun recordNotification(notificationId: Int) {
        // Only logs the delivery; nothing is stored.
        Log.i("MoonPhaseHandlers", "Notification $notificationId delivered")
    }
}
