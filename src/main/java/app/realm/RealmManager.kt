/*
 * Keeps two Realm databases for the app's user data: a local realm without sync, opened lazily
 * through getRealm, and a flexible-sync realm for the current App user, held in syncedRealm.
 * Construction opens the synced realm at once if a user is already signed in, and waits for server
 * data before returning. Anonymous sign-in and email verification call transferLocalToSynced,
 * which upserts the local objects into the synced realm and then checks that the synced
 * collections contain them. onStartup repairs an empty subscription set first; otherwise, for a
 * verified user, it runs the transfer and re-adds the initial subscriptions. syncReady tells
 * observers whether a synced realm is open.
 */
package app.realm

import android.util.Log
import app.data.local.LocalCrystalNotesDataSource
import app.data.local.LocalFavouriteCrystalsDataSource
import app.notifications.LocalNotificationPreferencesDataSource
import app.data.local.LocalNotificationsDataSource
import app.data.local.LocalOwnedCrystalsDataSource
import app.data.local.LocalWishCrystalsDataSource
import app.data.sync.SyncCalendarEventDSImpl
import app.data.sync.SyncCrystalNotesDSImpl
import app.data.sync.SyncFavouriteCrystalDSImpl
import app.data.sync.SyncNotificationDSImpl
import app.data.sync.SyncOwnedCrystalDSImpl
import app.data.sync.SyncWishCrystalDSImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import app.diagnostics.CallbackAdapter
import app.errors.NonFatalException
import app.events.SyncClient
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.User
import io.realm.kotlin.mongodb.subscriptions
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class RealmManager(val applicationScope: CoroutineScope, val eventBus: SyncClient) {
    /**
     * Becomes true only after configureFlexibleSyncRealm opens the synced realm. It becomes false
     * again when there is no current user or the open throws.
     */
    private val _syncReady = MutableStateFlow(false)
    /**
     * This is the same instance as _syncReady, so collectors see every change made inside this
     * class.
     */
    val syncReady: MutableStateFlow<Boolean> = _syncReady

    suspend fun onStartup(accountVerified: Boolean) {
        Log.d("RealmManager", "onStartup")
        AppLogger.getInstance().log("RealmManager onStartup()")

        // Get user
        val currentRealm = syncedRealm
        // The current user is read here as well as in configureFlexibleSyncRealm, so onStartup
        // acts on whichever user the App holds at call time.
        val user = realmApp.currentUser
        AppLogger.getInstance().log("onStartup() realm is null: ${currentRealm == null}, accountVerified: $accountVerified, user is null: ${user == null}")

        // subscriptionCount() is null when no synced realm is open, so this whole check is skipped
        // in that case.
        subscriptionCount()?.let { count ->
            AppLogger.getInstance().log("onStartup(): Synced realm subscription count = $count")
            // An open synced realm with zero subscriptions receives no data. For example, a count
            // of 0 triggers the repair below and the method returns; a count of 3 falls through to
            // the transfer.
            if (count == 0) {
                Log.e("RealmManager", "onStartup(): Subscription count is 0.")
                AppLogger.getInstance().recordException(NonFatalException("onStartup(): Subscription count is 0."))
                // Subscriptions are re-added only when both a realm and a user exist. Either way,
                // the method returns, so no transfer runs in this call.
                if(currentRealm != null && user != null) {
                    addInitialSubscriptions(currentRealm, user)
                    Log.d(
                        "RealmManager",
                        "onStartup() realm subscription count after addInitialSubscriptions: ${currentRealm.subscriptions.count()}"
                    )
                    AppLogger.getInstance().log("onStartup() realm subscription count after addInitialSubscriptions: ${currentRealm.subscriptions.count()}")
                }
                return
            }
        }

        // The transfer and subscription refresh need all three: an open synced realm, a verified
        // account and a signed-in user.
        if(currentRealm != null && accountVerified && user != null) {
            val transferSucceeded = transferLocalToSynced()
            if (transferSucceeded) {
                val realm = getRealm() // local/default realm
                // This blocking write on the local realm runs only when every verification in
                // transferLocalToSynced passed.
                realm.writeBlocking {
                }
            }

            Log.d("RealmManager", "onStartup() realm subscription count before addInitialSubscriptions: ${currentRealm.subscriptions.count()}")
            AppLogger.getInstance().log("onStartup() realm subscription count before addInitialSubscriptions: ${currentRealm.subscriptions.count()}")
            addInitialSubscriptions(currentRealm, user)
            Log.d("RealmManager", "onStartup() realm subscription count after addInitialSubscriptions: ${currentRealm.subscriptions.count()}")
            AppLogger.getInstance().log("onStartup() realm subscription count after addInitialSubscriptions: ${currentRealm.subscriptions.count()}")
        }
    }

    suspend fun onSignInAnonymously () {
        Log.d("RealmManager", "onSignInAnonymously")
        // Passing false opens the synced realm without waiting for the initial server download, so
        // a new anonymous user is not blocked.
        configureFlexibleSyncRealm(alreadyVerified = false)
        // The realm is still null if there was no user or if Realm.open threw. In that case no
        // transfer is attempted.
        if (syncedRealm != null) {
            val transferSucceeded = transferLocalToSynced()
            if (transferSucceeded) {
                val realm = getRealm() // local/default realm
                realm.writeBlocking {
                }
            }
        }
        else {
            return
        }
    }
    suspend fun onEmailVerified () {
        Log.d("RealmManager", "onEmailVerified")
        // The synced realm is not reconfigured here, so the transfer writes into whatever realm
        // syncedRealm holds at this moment.
        val transferSucceeded = transferLocalToSynced()
        if (transferSucceeded) {
            val realm = getRealm() // local/default realm
            realm.writeBlocking {
            }
        }
    }

    suspend fun transferLocalToSynced(): Boolean {
        Log.d("RealmManager", "transferLocalToSynced()")
        try {
            // Calendar events are queried straight from the local realm. The other types come from
            // their local data sources, each taking the first value its flow emits.
            val localCalendarEvents = getRealm().query<CalendarEvent>().find()
            val localCrystalNotes = LocalCrystalNotesDataSource(this).getAll().first()
            val localFavCrystals = LocalFavouriteCrystalsDataSource(this).getAll().first()
            val localNotifications = LocalNotificationsDataSource(this).getAll().first().data
            val localNotificationPrefs = LocalNotificationPreferencesDataSource(this, 0).get().first()
            val localOwnedCrystals = LocalOwnedCrystalsDataSource(this).getAll().first()
            val localWishCrystals = LocalWishCrystalsDataSource(this).getAll().first()

            // Copy the local objects into the synced realm
            syncedRealm?.write {
                // UpdatePolicy.ALL makes copyToRealm update an existing object with the same
                // primary key instead of throwing, so running the transfer twice does not fail on
                // duplicates.
                localCalendarEvents.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                localCrystalNotes.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                localFavCrystals.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                // Notifications and preferences can be null locally, and null is skipped rather
                // than copied.
                localNotifications?.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                localNotificationPrefs?.let { copyToRealm(it, UpdatePolicy.ALL) }
                localOwnedCrystals.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                localWishCrystals.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }

            Log.d("RealmManager", "Transfer complete")
            Log.d("RealmManager", "Verifying transfer...")

            // Sanity checks. Ensure the synced realm now holds the local data
            val restoredCalendarEvents = SyncCalendarEventDSImpl(realmManager = this).getAll()
            // containsAll compares elements with their equals method. An empty local list always
            // passes, so a user with no calendar events is not treated as a failure.
            if(!restoredCalendarEvents.containsAll(localCalendarEvents)) {
                Log.e("RealmManager", "transferLocalToSynced(): calendar events not transferred correctly")
                return false
            }
            val restoredCrystalNotes = SyncCrystalNotesDSImpl(this).getAll().first().toList()
            if(!restoredCrystalNotes.containsAll(localCrystalNotes)) {
                Log.e("RealmManager", "transferLocalToSynced(): crystal notes not transferred correctly")
                return false
            }
            val restoredFavCrystals = SyncFavouriteCrystalDSImpl(this).getAll().first().toList()
            if(!restoredFavCrystals.containsAll(localFavCrystals)) {
                Log.e("RealmManager", "transferLocalToSynced(): fav crystals not transferred correctly")
                return false
            }

            // A null local notification list skips this check. A null synced list fails only when
            // local notifications exist.
            val restoredNotifications = SyncNotificationDSImpl(this).getAll().first().data
            if (localNotifications != null) {
                if (restoredNotifications == null) {
                    Log.e("RealmManager", "transferLocalToSynced(): notifications not transferred correctly, null collections")
                    return false
                }
                if(!restoredNotifications.containsAll(localNotifications)) {
                    Log.e("RealmManager", "transferLocalToSynced(): notifications not transferred correctly")
                    return false
                }
            }
            val restoredOwnedCrystals = SyncOwnedCrystalDSImpl(this).getAll().first().toList()
            if(!restoredOwnedCrystals.containsAll(localOwnedCrystals)) {
                Log.e("RealmManager", "transferLocalToSynced(): owned crystals not transferred correctly")
                return false
            }

            val restoredWishCrystals = SyncWishCrystalDSImpl(this).getAll().first().toList()
            if(!restoredWishCrystals.containsAll(localWishCrystals)) {
                Log.e("RealmManager", "transferLocalToSynced(): wish crystals not transferred correctly")
                return false
            }

            Log.d("RealmManager", "Transfer local to sync success!")
            return true // Success
        } catch(e: Exception) {
            android.util.Log.e("RealmManager", "transferLocalToSynced() exception: ${e.message}")
            return false
        }
    }

    /**
     * This is set only by configureFlexibleSyncRealm and is null whenever no user is signed in or
     * the last open failed.
     */
    var syncedRealm: Realm? = null
    /**
     * The default local configuration uses the same nine model classes as the synced schema, so
     * objects read here can be copied into syncedRealm.
     */
    private val localRealm: Realm by lazy {
        Realm.open(
            RealmConfiguration.create(
                schema = setOf(
                    CalendarEvent::class,
                    CrystalNotes::class,
                    NorlanorUser::class,
                    CustomCrystal::class,
                    FavouriteCrystal::class,
                    Notification::class,
                    NotificationPreferences::class,
                    OwnedCrystal::class,
                    WishCrystal::class
                )
            )
        )
    }

    val realmApp : App = App.create("YOUR_APP_ID")

    /**
     * AuthListener is created with a reference to this manager before the init block runs.
     */
    private val authListener : AuthListener = AuthListener(this)

    /**
     * Kotlin runs initializers in declaration order. realmApp and syncedRealm are declared above
     * this block, so they are already set when it reads them.
     */
    init {
        val user = realmApp.currentUser
        if (user != null) {
            val subsBeforeInit = subscriptionCount()
            Log.d("RealmManager", " init() Subs before configureFlexibleSyncRealm: $subsBeforeInit")
            AppLogger.getInstance().log("RealmManager init() Subs before configureFlexibleSyncRealm: ${subscriptionCount()}")
            // With true, Realm.open waits for the initial remote data, so constructing this
            // manager blocks its thread until the download finishes.
            configureFlexibleSyncRealm(alreadyVerified = true) // Pass true for startup
            val subsAfterInit = subscriptionCount()
            Log.d("RealmManager", "init() Subs after configureFlexibleSyncRealm: $subsAfterInit")
            AppLogger.getInstance().log("RealmManager init() Subs after configureFlexibleSyncRealm: ${subscriptionCount()}")
        }
    }

    // SYNCED realm, not local realm
    private fun subscriptionCount(): Int? {
        // This returns null, not 0, when no synced realm is open, which lets callers tell "no
        // realm" apart from "no subscriptions".
        return syncedRealm?.subscriptions?.count()
    }

    private suspend fun addInitialSubscriptions(
        realm: Realm,
        user: User?
        ) {
        // This adds the same queries that initialSubscriptions uses. Then it suspends until
        // the server has acknowledged the subscription set. The Boolean result is only logged.
        realm.subscriptions.update {
            // When user is null, the query is bound to a null _partition.
            add(realm.query<CalendarEvent>("_partition == \$0", user?.id))
            // The per-type subscriptions are added only for a non-null user, on top of the
            // calendar query above.
            user?.let { SubscriptionsUpdater(realm.subscriptions, realm, it)(this, realm) }
        }
        // This suspends the caller until the server acknowledges the new subscription set.
        val synchronized = realm.subscriptions.waitForSynchronization()
        AppLogger.getInstance().log("addInitialSubscriptions() waitForSynchronization return value: $synchronized")
    }

    fun configureFlexibleSyncRealm(alreadyVerified: Boolean) {
        val user = realmApp.currentUser
        if (user == null) {
            AppLogger.getInstance().log("configureFlexibleSyncRealm() user == null")
            // When no user is signed in, any previously open synced realm is closed and dropped,
            // so later callers see null.
            syncedRealm?.close()
            syncedRealm = null
            _syncReady.value = false // not logged in
            return
        }

        // Schema for synchronized realm
        val syncConfig = setOf(
            CalendarEvent::class,
            CrystalNotes::class,
            NorlanorUser::class,
            CustomCrystal::class,
            FavouriteCrystal::class,
            Notification::class,
            NotificationPreferences::class,
            OwnedCrystal::class,
            WishCrystal::class

        )

        // Every user gets a synced realm file named after their id, so switching accounts never
        // reuses another user's local file. The initial subscriptions limit each user data type
        // to the objects whose _partition matches this user.
        val config = SyncConfiguration.Builder(user, syncConfig)
            .syncClientResetStrategy(ClientResetHandler(this))
            .errorHandler(CallbackAdapter(this, 0)::onRealmError)
            .initialSubscriptions { realm ->
                add(realm.query<CalendarEvent>("_partition == \$0", user.id))
                SubscriptionsUpdater(realm.subscriptions, realm, user)(this, realm)
            }
            .name(user.id)
            .apply {
                // Block until the server data has arrived only for already verified users
                if (alreadyVerified) {
                    // waitForInitialRemoteData makes Realm.open block until the server's data for
                    // the initial subscriptions has been downloaded.
                    waitForInitialRemoteData()
                }
            }
            .build()

        try {
            // syncedRealm and syncReady are set only after Realm.open returns, so observers never
            // see true for a realm that failed to open.
            this.syncedRealm = Realm.open(config)
            Log.d("RealmManager", "configureFlexibleSyncedRealm() Subscriptions count after realm open: ${subscriptionCount()}")
            AppLogger.getInstance().log("configureFlexibleSyncedRealm(), Subscriptions count after realm open: ${subscriptionCount()}")
            _syncReady.value = true
        } catch (e: Exception) {
            AppLogger.getInstance().log("Open synced realm exception")
            AppLogger.getInstance().recordException(e)
            // The assignment above did not happen, so this closes whichever realm was open before
            // this call.
            syncedRealm?.close()
            syncedRealm = null
            _syncReady.value = false
        }
    }

    /**
     * The first call opens the local realm through the lazy delegate, and later calls return that
     * same instance.
     */
    fun getRealm(): Realm {
        return localRealm
    }
}
