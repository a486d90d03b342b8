/*
 * Reads and writes the stored NotificationPreferences through one Realm obtained from
 * RealmManager. get wraps NotificationPreferencesCollector in a cold flow, so each collection
 * starts its own watch, and it casts each emitted value to NotificationPreferences?. The four
 * setters differ only in the number, 0 to 3, that they pass to NotificationTimeWriter, which runs
 * as a Realm write transaction.
 */
package app.notifications

import android.util.Log
import app.crystals.ReminderOffset
import app.realm.RealmManager
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.NoSuchElementException

class LocalNotificationPreferencesDataSource(realmManager: RealmManager, kind: Int) {

    // Both kinds use the same realm.
    val realm = when (kind) {
        1 -> realmManager.getRealm()
        else -> realmManager.getRealm()
    }

    /** The stored default reminders, then each change; null while none are stored. */
    fun get(): Flow<NotificationPreferences?> =
        flow<Any?> { NotificationPreferencesCollector(this@LocalNotificationPreferencesDataSource).collect(this) }
            .map { it as NotificationPreferences? }

    /**
     * First quarter notification
     */
    suspend fun setFirstQuarterNotificationTime(value: ReminderOffset) {
        // Only NoSuchElementException is caught; any other failure from the write propagates to
        // the caller.
        try {
            // The numbers follow the setters: 0 first quarter, 1 full moon, 2 last quarter, 3 new
            // moon.
            realm.write(NotificationTimeWriter(value, 0))
        }
        catch(e: NoSuchElementException) {
            // After logging, the setter returns normally, so callers cannot tell that the write
            // failed.
            Log.e("LocalNotificationPreferencesDataSourceImpl", "setFirstQuarterNotificationTime() failed with exception: ${e.localizedMessage}")
        }
    }

    /**
     * Full moon
     */
    suspend fun setFullMoonNotificationTime(value: ReminderOffset) {
        try {
            realm.write(NotificationTimeWriter(value, 1))
        }
        catch(e: NoSuchElementException) {
            Log.e("LocalNotificationPreferencesDataSourceImpl", "setFullMoonNotificationTime() failed with exception: ${e.localizedMessage}")
        }
    }

    /**
     * Last quarter notification
     */
    suspend fun setLastQuarterNotificationTime(value: ReminderOffset) {
        try {
            realm.write(NotificationTimeWriter(value, 2))
        }
        catch(e: NoSuchElementException) {
            Log.e("LocalNotificationPreferencesDataSourceImpl", "setLastQuarterNotificationTime() failed with exception: ${e.localizedMessage}")
        }
    }

    /**
     * New moon
     */
    suspend fun setNewMoonNotificationTime(value: ReminderOffset) {
        try {
            realm.write(NotificationTimeWriter(value, 3))
        }
        catch(e: NoSuchElementException) {
            Log.e("LocalNotificationPreferencesDataSourceImpl", "setNewMoonNotificationTime() failed with exception: ${e.localizedMessage}")
        }
    }

}
