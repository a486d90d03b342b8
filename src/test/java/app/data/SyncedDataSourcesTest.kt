/*
 * Logs into the realm app with JWT credentials for random subjects, opens the synced realm, and
 * checks the sync data sources against it under Robolectric. Each test starts logged out with a
 * new RealmManager. The tests cover moving local records over at sign-in and the _partition
 * subscriptions, and records that outlast a sign-out and sign-in as the same subject. They also
 * cover custom crystal edits, the user record and reminder preferences.
 */
package app.data

import android.app.Application
import app.common.AppSettings
import app.common.PreferencesProvider
import app.crystal.sync.SyncOwnedCrystalDataSource
import app.crystals.Chakra
import app.crystals.ReminderOffset
import app.data.sync.SyncCalendarEventDSImpl
import app.data.sync.SyncCrystalNotesDSImpl
import app.data.sync.SyncFavouriteCrystalDSImpl
import app.data.sync.SyncOwnedCrystalDSImpl
import app.data.sync.SyncWishCrystalDSImpl
import app.events.SyncClient
import app.notifications.CalendarEventUpserter
import app.notifications.CrystalWriteLambda
import app.notifications.RealmDataSource
import app.realm.RealmManager
import app.realm.RealmSeeder
import app.sync.RealmSignOut
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.sync3.CrystalTypeWriter
import app.sync3.CurrentUserGet
import app.sync3.allCrystalsFlowSuspend
import app.sync3.chakraWriteSuspend
import app.sync3.crystalPairWriteSuspend
import app.sync4.SyncNorlanorUserDataSource
import app.tokens.AuthTokenStore
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Credentials
import io.realm.kotlin.mongodb.subscriptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Date
import java.util.UUID

/** The signed-in user's synced realm through the project's data sources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncedDataSourcesTest {
    private lateinit var manager: RealmManager

    @Before
    fun signedOut() = runBlocking {
        App.create("YOUR_APP_ID").currentUser?.logOut()
        // Dispatchers.Unconfined runs what the manager launches immediately in the caller's thread
        // until it first suspends.
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
    }

    private fun id() = UUID.randomUUID().toString()

    /**
     * A new random subject means a new realm user; passing the same subject again signs back in as
     * that user.
     */
    private suspend fun signIn(subject: String = id()) {
        manager.realmApp.login(Credentials.jwt(subject))
        // Opens the synced realm, so syncedRealm!! is set for the test body.
        SyncUserDataSource(manager).onSignIn()
    }

    @Test
    fun signInMovesLocalRecordsToTheSyncedRealm() = runBlocking {
        val crystalId = id()
        // The day is 1 to 28 January in a random year from 1900 to 1999, apart from the years the
        // local-realm tests use.
        val day = LocalDate.of(1900 + (0..99).random(), 1, (1..28).random())
        val local = manager.getRealm()
        local.write { copyToRealm(OwnedCrystal().apply { this.crystalId = crystalId }) }
        local.write(CrystalWriteLambda(0, crystalId, "notes"))
        local.write(CalendarEventUpserter(null, day, "day note", ReminderOffset.NONE, false, null, null))

        manager.realmApp.login(Credentials.jwt(id()))
        // This step, not the signIn helper, is what carries the local records over, and syncReady
        // is true once it returns.
        manager.onSignInAnonymously()

        assertTrue(manager.syncReady.value)
        assertTrue(SyncOwnedCrystalDSImpl(manager).getAll().first().any { it.crystalId == crystalId })
        assertEquals("notes", SyncCrystalNotesDSImpl(manager).getAll().first().single { it.crystalId == crystalId }.notes)
        // Matched by day, year and notes, since the stored event exposes them separately.
        assertTrue(SyncCalendarEventDSImpl(manager).getAll().any { it.day == day.dayOfMonth && it.year == day.year && it.notes == "day note" })
        // Each user data type is subscribed on the models' _partition field.
        val subscriptions = manager.syncedRealm!!.subscriptions
        assertEquals(setOf("_partition == \"${manager.realmApp.currentUser!!.id}\""), subscriptions.map { it.queryDescription }.toSet())
        // There are nine distinct object types, all with the same query on the current user id.
        assertEquals(9, subscriptions.map { it.objectType }.toSet().size)
    }

    @Test
    fun favouriteOwnedAndWishCrystalsAreStampedWithTheUserAndSeenByTheNextSession() = runBlocking {
        val subject = id()
        signIn(subject)
        val user = manager.realmApp.currentUser!!
        val crystalId = id()
        manager.syncedRealm!!.write(CrystalTypeWriter(user, crystalId, 0))
        // Two writes for one crystal; after signing back in, the favourite and wish lists each
        // hold it, stamped with the user id.
        manager.syncedRealm!!.write(CrystalTypeWriter(user, crystalId, 2))
        val owned = SyncOwnedCrystalDataSource(PreferencesProvider(RealmDataSource(manager, 0), RealmSignOut(manager), AppSettings(manager), 25, false))
        owned.add(crystalId)

        RealmSignOut(manager).signOut()
        // The same subject signs back in as the same realm user, so the partition, and with it the
        // records, carry over.
        signIn(subject)
        assertEquals(user.id, SyncFavouriteCrystalDSImpl(manager).getAll().first().single { it.crystalId == crystalId }._partition)
        assertEquals(user.id, SyncWishCrystalDSImpl(manager).getAll().first().single { it.crystalId == crystalId }._partition)
        assertEquals(crystalId, (owned.observeCrystal(crystalId).first() as OwnedCrystal).crystalId)

        // After RealmSeeder.subscribedWriter, the favourite and owned lists read empty.
        manager.syncedRealm!!.write(RealmSeeder.subscribedWriter)
        assertTrue(SyncFavouriteCrystalDSImpl(manager).getAll().first().isEmpty())
        assertTrue(SyncOwnedCrystalDSImpl(manager).getAll().first().isEmpty())
    }

    @Test
    fun customCrystalIsRenamedAndGivenAttributes() = runBlocking {
        signIn()
        val crystal = manager.syncedRealm!!.write { copyToRealm(CustomCrystal().apply { crystalName = "Mine" }) }
        // The use-case functions take the id as a hex string, as CustomCrystalUseCase does.
        val objectId = crystal._id.toHexString()
        val store = SyncNotifPrefsDataSource(manager)
        flow<CollectionResult<Unit>> { crystalPairWriteSuspend(store, objectId, "Renamed") }.first()
        flow<CollectionResult<Unit>> { chakraWriteSuspend(store, objectId, arrayListOf(Chakra.values()[0])) }.first()
        // single() holds because this fresh user has only the crystal just created.
        val stored = flow<CollectionResult<List<CustomCrystal>>> { allCrystalsFlowSuspend(store) }.first().data!!.single()
        assertEquals("Renamed", stored.crystalName)
        // Chakras are stored as their label strings, not as the enum.
        assertEquals(listOf(Chakra.values()[0].label), stored.chakras.toList())
    }

    @Test
    fun userRecordIsAddedOnlyForTheSignedInUserAndUpdated() = runBlocking {
        signIn()
        val users = SyncNorlanorUserDataSource(AuthTokenStore(SyncUserDataSource(manager), 23))
        users.addUser(NorlanorUser().apply { realmUserId = "someone else" })
        // addUser stores nothing for a realmUserId other than the current user's.
        assertTrue(manager.syncedRealm!!.query<NorlanorUser>().find().isEmpty())

        users.addUser(NorlanorUser().apply { realmUserId = manager.realmApp.currentUser!!.id; email = "a@b.c" })
        SyncUserDataSource(manager).updateCurrentUserFullName2("Ana")
        users.updateEmailVerified(true)
        // CurrentUserGet reads the stored record back, with the email, name and flag written
        // through three different sources.
        val stored = (flow<Any?> { CurrentUserGet(SyncUserDataSource(manager)).invoke(this) }.first() as CollectionResult<*>).data as NorlanorUser
        assertEquals("a@b.c", stored.email)
        assertEquals("Ana", stored.fullName)
        assertTrue(stored.emailVerified)
    }

    @Test
    fun syncedReminderPreferencesStoreTheOffsetLabel() = runBlocking {
        signIn()
        // The setter changes an existing object, so one is created first.
        manager.syncedRealm!!.write { copyToRealm(NotificationPreferences()) }
        SyncNotifPrefsDataSource(manager).setLastQuarterNotificationTime2(ReminderOffset.TWO_DAYS_BEFORE)
        val stored = manager.syncedRealm!!.query<NotificationPreferences>().first().find()
        assertNotNull(stored)
        // TWO_DAYS_BEFORE is stored as the label "2 days before".
        assertEquals("2 days before", stored!!.lastQuarterNotificationTime)
    }
}
