/*
 * Updates single fields of the user record and saves or reads notifications, all through the
 * synced realm that RealmManager holds. Each update method first requires realmApp.currentUser,
 * then realmManager.syncedRealm, and logs and returns without writing when either is missing. The
 * user is only checked, while the record changed is the first NorlanorUser found in the realm. The
 * notification writers receive the current user, and getNotification builds its flow from
 * GetNotificationCoroutine. onSignIn only forwards to configureFlexibleSyncRealm.
 */
package app.sync

import android.util.Log
import app.realm.RealmManager
import app.sync3.CopyNotificationWriter
import app.sync3.GetNotificationCoroutine
import app.sync3.UpsertNotificationWriter
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.Date
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser as UserRealm
import io.realm.kotlin.ext.query

class SyncUserDataSource @JvmOverloads constructor(
    val realmManager: RealmManager,
    val kind: Int = 0,
) {

    /* Each update needs a logged-in user and an open synced realm */
    suspend fun updateCurrentUserEmail2(email: String) {
        // The user is only checked, never used in the write. When it is missing, the method
        // returns before the realm is even read.
        val user = realmManager.realmApp.currentUser
        if (user == null) {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserEmail() failed: Realm current user is null"
            )
            return
        }
        val realm = realmManager.syncedRealm
        if (realm != null) {
            try {
                // first() throws NoSuchElementException when the realm holds no user record yet.
                // The failed write block is cancelled, and the error is logged, not rethrown.
                // Other exceptions reach the caller.
                realm.write {
                    query<UserRealm>().find().first().email = email
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNorlanorUserDSImp",
                    "updateCurrentUserEmail() failed with exception: ${e.localizedMessage}"
                )
            }
        } else {
            // Without a synced realm the new email is dropped, and nothing here retries it.
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserEmail() failed: syncedRealm is null"
            )
        }
    }

    suspend fun updateCurrentUserEmailVerified2(isVerified: Boolean) {
        val user = realmManager.realmApp.currentUser
        if (user == null) {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserEmailVerified() failed: Realm current user is null"
            )
            return
        }
        val realm = realmManager.syncedRealm
        if (realm != null) {
            try {
                realm.write {
                    query<UserRealm>().find().first().emailVerified = isVerified
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNorlanorUserDSImp",
                    "updateCurrentUserEmailVerified() failed with exception: ${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserEmailVerified() failed: syncedRealm is null"
            )
        }
    }

    suspend fun updateCurrentUserFullName2(name: String) {
        val user = realmManager.realmApp.currentUser
        if (user == null) {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserFullName() failed: Realm current user is null"
            )
            return
        }
        val realm = realmManager.syncedRealm
        if (realm != null) {
            try {
                realm.write {
                    query<UserRealm>().find().first().fullName = name
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNorlanorUserDSImp",
                    "updateCurrentUserFullName() failed with exception: ${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserFullName() failed: syncedRealm is null"
            )
        }
    }

    suspend fun updateCurrentUserIsAnonymous2(isAnonymous: Boolean) {
        val user = realmManager.realmApp.currentUser
        if (user == null) {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserIsAnonymous() failed: Realm current user is null"
            )
            return
        }
        val realm = realmManager.syncedRealm
        if (realm != null) {
            try {
                realm.write {
                    query<UserRealm>().find().first().isAnonymous = isAnonymous
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNorlanorUserDSImp",
                    "updateCurrentUserIsAnonymous() failed with exception: ${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserIsAnonymous() failed: syncedRealm is null"
            )
        }
    }

    suspend fun updateCurrentUserProviderId2(providerId: String) {
        val user = realmManager.realmApp.currentUser
        if (user == null) {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserProviderId() failed: Realm current user is null"
            )
            return
        }
        val realm = realmManager.syncedRealm
        if (realm != null) {
            try {
                realm.write {
                    // The providerId is stored exactly as given, with no check against how the
                    // current user signed in.
                    query<UserRealm>().find().first().providerId = providerId
                }
            } catch (e: NoSuchElementException) {
                Log.e(
                    "SyncNorlanorUserDSImp",
                    "updateCurrentUserProviderId() failed with exception: ${e.localizedMessage}"
                )
            }
        } else {
            Log.e(
                "SyncNorlanorUserDSImp",
                "updateCurrentUserProviderId() failed: syncedRealm is null"
            )
        }
    }

    /* Starts the initial flexible sync configuration after sign-in */
    fun onSignIn() {
        // Every sign-in passes alreadyVerified = true. This method does not check syncReady, and it
        // does not wait for the realm before returning.
        Log.d("RealmManager", "onSignIn")
        // onSignInWithVerifiedEmail in SyncNotifPrefsDataSource makes the same call with the same
        // flag, but then also calls onEmailVerified.
        realmManager.configureFlexibleSyncRealm(
            alreadyVerified = true
        )
    }

    /** The synced notification with this id, then each change; a Failure without a synced realm. */
    @Suppress("UNCHECKED_CAST")
    fun getNotification(notificationId: Int): Flow<CollectionResult<Notification?>> =
        flow<Any?> { GetNotificationCoroutine(this@SyncUserDataSource, notificationId).invoke(this) }
            .map { it as CollectionResult<Notification?> }

    /**
     * Unlike the update methods, this one checks user and realm together, so a single log line
     * covers both cases. The writer gets every field plus the user, which is why the user must be
     * non-null here.
     */
    suspend fun saveNotification(notificationId: Int, channelId: String, title: String, content: String, date: Date) {
        val user = realmManager.realmApp.currentUser
        val realm = realmManager.syncedRealm
        if (user == null || realm == null) {
            Log.e("SyncNotificationDSImpl", "saveNotification() failed: no user or syncedRealm")
            return
        }
        // write suspends until the transaction finishes. An exception thrown by the writer is not
        // caught here and reaches the caller.
        realm.write(UpsertNotificationWriter(notificationId, channelId, title, content, date, user))
    }

    /**
     * Takes a whole Notification instead of separate fields. CopyNotificationWriter receives it
     * together with the separate notificationId and the current user.
     */
    suspend fun upsertNotification(notificationId: Int, notification: Notification) {
        val user = realmManager.realmApp.currentUser
        val realm = realmManager.syncedRealm
        if (user == null || realm == null) {
            Log.e("SyncNotificationDSImpl", "upsertNotification() failed: no user or syncedRealm")
            return
        }
        realm.write(CopyNotificationWriter(notificationId, notification, user))
    }
}
