/*
 * Copies backed-up user records into a write scope, one model type at a time in a fixed order:
 * calendar events, notes, favourites, notifications, notification preferences, owned crystals and
 * wish crystals. Each source object is rebuilt field by field as a fresh model instance that keeps
 * its _id but takes its partition from the sync manager's current user. Objects are inserted with
 * UpdatePolicy.ALL, so one whose primary key already exists is overwritten rather than rejected.
 * Every insert sits in its own try block, so an object that throws is skipped silently and the
 * remaining objects are still written.
 */
package app.realm

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import io.realm.kotlin.MutableRealm as RealmWriteScope
import io.realm.kotlin.UpdatePolicy

/**
 * Write transaction that restores backed-up user data into the realm, rewriting every object's
 * partition to the current user's id. NorlanorUser and CustomCrystal are not restored here.
 */
class RealmBackupWriter(
    private val calendarEvents: List<CalendarEvent>,
    private val crystalNotes: List<CrystalNotes>,
    private val favouriteCrystals: List<FavouriteCrystal>,
    private val notifications: List<Notification>?,
    private val notificationPreferences: NotificationPreferences?,
    private val ownedCrystals: List<OwnedCrystal>,
    private val wishCrystals: List<WishCrystal>,
    private val syncManager: RealmManager
) : (RealmWriteScope) -> Unit {
    /**
     * Runs on the given write scope and returns nothing; a skipped object leaves no record, so a
     * caller cannot tell how many objects were actually restored.
     */
    override fun invoke(scope: RealmWriteScope) {
        for (event in calendarEvents) {
            try {
                // Building a new instance rather than inserting the backed-up one means only the
                // fields assigned here are carried over, and any field not listed keeps the
                // model's default.
                scope.copyToRealm(CalendarEvent().apply {
                    _id = event._id
                    // The user id is read again for each object; with no logged-in user the
                    // partition falls back to an empty string instead of failing.
                    _partition = syncManager.realmApp.currentUser?.id ?: ""
                    date = event.date
                    notes = event.notes
                    notification = event.notification
                    day = event.day
                    month = event.month
                    year = event.year
                    moonPhaseDate = event.moonPhaseDate
                    modified = event.modified
                    notificationUUID = event.notificationUUID
                    moonPhase = event.moonPhase
                }, UpdatePolicy.ALL)
            } catch (exception: Exception) {
            }
        }
        for (note in crystalNotes) {
            try {
                scope.copyToRealm(CrystalNotes().apply {
                    _id = note._id
                    _partition = syncManager.realmApp.currentUser?.id ?: ""
                    crystalId = note.crystalId
                    notes = note.notes
                }, UpdatePolicy.ALL)
            } catch (exception: Exception) {
            }

        }
        for (crystal in favouriteCrystals) {
            try {
                scope.copyToRealm(FavouriteCrystal().apply {
                    _id = crystal._id
                    _partition = syncManager.realmApp.currentUser?.id ?: ""
                    crystalId = crystal.crystalId
                }, UpdatePolicy.ALL)
            } catch (exception: Exception) {
            }

        }
        // The notifications list is nullable; when it is null this whole block is skipped and
        // notifications already in the realm are left as they are.
        notifications?.let {
            for (notification in notifications) {
                try {
                    scope.copyToRealm(Notification().apply {
                        _id = notification._id
                        _partition = syncManager.realmApp.currentUser?.id ?: ""
                        notificationId = notification.notificationId
                        channelId = notification.channelId
                        title = notification.title
                        content = notification.content
                        date = notification.date
                    }, UpdatePolicy.ALL)
                } catch (exception: Exception) {
                }
            }
        }
        // Preferences are a single optional object, so at most one record is written; because _id
        // is kept, ALL replaces a stored preferences object sharing that key.
        notificationPreferences?.let {
            try {
                scope.copyToRealm(NotificationPreferences().apply {
                    _id = it._id
                    _partition = syncManager.realmApp.currentUser?.id ?: ""
                    firstQuarterNotificationTime = it.firstQuarterNotificationTime
                    fullMoonNotificationTime = it.fullMoonNotificationTime
                    lastQuarterNotificationTime = it.lastQuarterNotificationTime
                    newMoonNotificationTime = it.newMoonNotificationTime
                }, UpdatePolicy.ALL)
            } catch (exception: Exception) {
            }
        }
        // Owned and wish crystals, like favourites, carry only a crystal id besides _id and the
        // rewritten partition.
        for (crystal in ownedCrystals) {
            try {
                scope.copyToRealm(OwnedCrystal().apply {
                    _id = crystal._id
                    _partition = syncManager.realmApp.currentUser?.id ?: ""
                    crystalId = crystal.crystalId
                }, UpdatePolicy.ALL)
            } catch (exception: Exception) {
            }
        }
        for (crystal in wishCrystals) {
            try {
                scope.copyToRealm(WishCrystal().apply {
                    _id = crystal._id
                    _partition = syncManager.realmApp.currentUser?.id ?: ""
                    crystalId = crystal.crystalId
                }, UpdatePolicy.ALL)
            } catch (exception: Exception) {
            }
        }
    }
}
