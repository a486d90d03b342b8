/*
 * Runs the local-realm data sources under Robolectric with no realm user logged in, so every write
 * goes to manager.getRealm(). Each test keys its records by a random id, number or far-future day
 * and filters reads by that key, so whatever else the realm holds doesn't change the results. The
 * tests cover owned crystals and their live list, crystal notes, calendar events per day, reminder
 * notifications and reminder preferences. Each is written and read back through the project's
 * writer and data source classes.
 */
package app.data

import android.app.Application
import app.common.AppSettings
import app.common.PreferencesProvider
import app.crystal.sync.SyncOwnedCrystalDataSource
import app.crystals.ReminderOffset
import app.data.local.LocalCrystalNotesDataSource
import app.data.local.LocalNotificationsDataSource
import app.data.local.LocalOwnedCrystalsDataSource
import app.events.SyncClient
import app.notifications.CalendarEventDeleteAction
import app.notifications.CalendarEventNotesSetter
import app.notifications.CalendarEventUpserter
import app.notifications.CrystalWriteLambda
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.NotificationDeleteLambda
import app.notifications.NotificationUpsertLambda
import app.notifications.RealmDataSource
import app.notifications.RealmStore
import app.notifications.calendarEventByDateFlow
import app.notifications.calendarEventYearRangeFlow
import app.realm.RealmManager
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Date
import java.util.UUID

/** The local (signed-out) realm through the project's data sources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataSourcesTest {
    private lateinit var manager: RealmManager

    @Before
    fun signedOut() = runBlocking {
        App.create("YOUR_APP_ID").currentUser?.logOut()
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
    }

    private fun id() = UUID.randomUUID().toString()

    @Test
    fun ownedCrystalAddedWhileSignedOutIsReadBackAndFlowsUpdate() = runBlocking {
        val store = RealmDataSource(manager, 0)
        val owned = SyncOwnedCrystalDataSource(PreferencesProvider(store, RealmSignOut(manager), AppSettings(manager), 25, false))
        val crystalId = id()
        // take(2) collects the list before the add and the one after it, then ends, which lets
        // await return.
        val updates = async(Dispatchers.Default) {
            LocalOwnedCrystalsDataSource(manager).getAll().take(2).toList()
        }
        while (!updates.isActive) yield()
        // Gives the collector time to take its first list before the add; if the add came first,
        // lists[0] could already hold the crystal.
        Thread.sleep(200)
        owned.add(crystalId)
        val lists = updates.await()
        assertTrue(lists[0].none { it.crystalId == crystalId })
        assertTrue(lists[1].any { it.crystalId == crystalId })
        assertEquals(crystalId, (owned.observeCrystal(crystalId).first() as OwnedCrystal).crystalId)
        // An id with no stored crystal yields null.
        assertNull(owned.observeCrystal(id()).first())
    }

    @Test
    fun crystalNotesAreUpsertedPerCrystal() = runBlocking {
        val crystalId = id()
        manager.getRealm().write(CrystalWriteLambda(0, crystalId, "first"))
        // The second write for the same crystal replaces the note instead of adding one.
        manager.getRealm().write(CrystalWriteLambda(0, crystalId, "second"))
        val notes = LocalCrystalNotesDataSource(manager).getAll().first().filter { it.crystalId == crystalId }
        assertEquals(listOf("second"), notes.map { it.notes })
    }

    @Test
    fun calendarEventIsStoredPerDayUpdatedAndDeleted() = runBlocking {
        // Years run from 2400 to 2900 with both ends included, so the day hardly ever meets an
        // event from another run.
        val day = LocalDate.of(2400 + (0..500).random(), 3, 5)
        val realm = manager.getRealm()
        // Date(1500) is 1500 ms, which the stored moonPhaseDate keeps as 1 whole second, as
        // checked below.
        realm.write(CalendarEventUpserter(Date(1500), day, "note", ReminderOffset.ONE_DAY_BEFORE, false, "uuid", "FULL_MOON"))
        realm.write(CalendarEventNotesSetter(day, "changed"))
        val store = RealmStore(manager, 0)
        val event = flow<Any?> { calendarEventByDateFlow(this, store, day) }.first() as CalendarEvent
        assertEquals("changed", event.notes)
        // ONE_DAY_BEFORE is stored as its label text.
        assertEquals("1 day before", event.notification)
        // The string is day, then month, then year: for 2417 the expected string is "0503" + "2" +
        // "417", that is 05032417. The leading "2" holds because every chosen year starts with 2.
        assertEquals("05032${day.year.toString().drop(1)}", event.date)
        assertEquals(1L, event.moonPhaseDate!!.epochSeconds)
        @Suppress("UNCHECKED_CAST")
        val inRange = flow<Any?> { calendarEventYearRangeFlow(this, store, day.year, day.year) }.first() as List<CalendarEvent>
        // A one-year range finds only this event, which needs that random year to hold no other.
        assertEquals(1, inRange.size)

        realm.write(CalendarEventDeleteAction(day))
        assertNull(flow<Any?> { calendarEventByDateFlow(this, store, day) }.first())
    }

    @Test
    fun reminderIsUpsertedByNotificationIdAndDeleted() = runBlocking {
        val notificationId = (1..Int.MAX_VALUE).random()
        val realm = manager.getRealm()
        realm.write(NotificationUpsertLambda(notificationId, "channel", "Full moon", "old", Date(0)))
        realm.write(NotificationUpsertLambda(notificationId, "channel", "Full moon", "new", Date(0)))
        // A local function blocks on the data source at each call, so each read sees the realm
        // after the latest write; data!! fails the test if the result has none.
        fun stored(): List<Notification> = runBlocking {
            LocalNotificationsDataSource(manager).getAll().first().data!!.filter { it.notificationId == notificationId }
        }
        assertEquals(listOf("new"), stored().map { it.content })
        realm.write(NotificationDeleteLambda(notificationId, 0))
        assertTrue(stored().isEmpty())
    }

    @Test
    fun reminderPreferencesAreSetOnTheStoredObject() = runBlocking {
        val prefs = LocalNotificationPreferencesDataSource(manager, 0)
        // With nothing stored the write fails and is only logged.
        manager.getRealm().write { delete(NotificationPreferences::class) }
        prefs.setFullMoonNotificationTime(ReminderOffset.ONE_HOUR_BEFORE)
        assertNull(prefs.get().first())

        // A default preferences object gives the setters something to change.
        manager.getRealm().write { copyToRealm(NotificationPreferences()) }
        prefs.setFullMoonNotificationTime(ReminderOffset.ONE_HOUR_BEFORE)
        prefs.setNewMoonNotificationTime(ReminderOffset.NONE)
        val stored = prefs.get().first()!!
        // ONE_HOUR_BEFORE and NONE are stored as the labels "1 hour before" and "None".
        assertEquals("1 hour before", stored.fullMoonNotificationTime)
        assertEquals("None", stored.newMoonNotificationTime)
    }
}
