/*
 * Writes the four moon-phase reminder offsets into the synced realm and forwards the
 * email-verification steps to RealmManager. Each setter reads realmManager.syncedRealm at call
 * time, so it acts on whichever realm is open then. When none is open, as after RealmSignOut sets
 * it to null, the setter only logs. Each write changes one field of the first
 * NotificationPreferences record found, so that record must already exist.
 */
package app.sync

import android.util.Log
import app.crystals.ReminderOffset
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences as NotifPrefsRealm
import app.realm.RealmManager
import io.realm.kotlin.ext.query

class SyncNotifPrefsDataSource @JvmOverloads constructor(
    val realmManager: RealmManager,
    val kind: Int = 0,
) {

    /* Each setter stores the selected reminder offset in the synced realm */
    suspend fun setFirstQuarterNotificationTime2(
        selectedOption: ReminderOffset
    ) {
        // The property is read once into a local, so the null check and the write use the same
        // realm even if another caller replaces or clears it in between.
        val syncedRealm = realmManager.syncedRealm
        if (syncedRealm != null) {
            try {
                // first() throws NoSuchElementException when no preferences record exists. The
                // exception leaves the write block, Realm cancels the transaction and nothing is
                // stored. Only that exception is caught; any other one reaches the caller.
                syncedRealm.write {
                    // The option's label is stored, not the option itself. If several records of
                    // this type exist, only the first one found is changed.
                    query<NotifPrefsRealm>().find().first().firstQuarterNotificationTime =
                        selectedOption.label
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNotifPrefsDSImpl",
                    "setFirstQuarterNotificationTime() failed with exception: " +
                            "${e.localizedMessage}"
                )
            }
        } else {
            // Without an open synced realm the offset is dropped, not queued, and the caller gets
            // no error.
            Log.e(
                "SyncNotifPrefsDSImpl",
                "setFirstQuarterNotificationTime() failed: syncedRealm is null"
            )
        }
    }

    suspend fun setFullMoonNotificationTime2(
        selectedOption: ReminderOffset
    ) {
        val syncedRealm = realmManager.syncedRealm
        if (syncedRealm != null) {
            try {
                syncedRealm.write {
                    query<NotifPrefsRealm>().find().first().fullMoonNotificationTime =
                        selectedOption.label
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNotifPrefsDSImpl",
                    "setFullMoonNotificationTime() failed with exception: " +
                            "${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNotifPrefsDSImpl",
                "setFullMoonNotificationTime() failed: syncedRealm is null"
            )
        }
    }

    suspend fun setLastQuarterNotificationTime2(
        selectedOption: ReminderOffset
    ) {
        val syncedRealm = realmManager.syncedRealm
        if (syncedRealm != null) {
            try {
                syncedRealm.write {
                    query<NotifPrefsRealm>().find().first().lastQuarterNotificationTime =
                        selectedOption.label
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNotifPrefsDSImpl",
                    "setLastQuarterNotificationTime() failed with exception: " +
                            "${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNotifPrefsDSImpl",
                "setLastQuarterNotificationTime() failed: syncedRealm is null"
            )
        }
    }

    suspend fun setNewMoonNotificationTime2(
        selectedOption: ReminderOffset
    ) {
        val syncedRealm = realmManager.syncedRealm
        if (syncedRealm != null) {
            try {
                syncedRealm.write {
                    query<NotifPrefsRealm>().find().first().newMoonNotificationTime =
                        selectedOption.label
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNotifPrefsDSImpl",
                    "setNewMoonNotificationTime() failed with exception: " +
                            "${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNotifPrefsDSImpl",
                "setNewMoonNotificationTime() failed: syncedRealm is null"
            )
        }
    }

    /* Moves the local records into the synced realm once the email is verified */
    suspend fun onEmailVerified() = realmManager.onEmailVerified()

    /* Opens the signed-in user's synced realm with its server data, then moves the local records into it */
    suspend fun onSignInWithVerifiedEmail() {
        // The configuration runs before the move. It is not a suspending call, as onSignIn calls
        // it from a plain function.
        realmManager.configureFlexibleSyncRealm(alreadyVerified = true)
        realmManager.onEmailVerified()
    }
}
