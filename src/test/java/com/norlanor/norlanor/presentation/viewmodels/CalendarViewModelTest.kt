/*
 * Tests CalendarViewModel under Robolectric with a signed-out realm manager and purchases
 * configured through StandInStore. It checks moon phases in a month window, sun-sign starts and
 * retrograde periods for a known day, and that saving a day note twice keeps one updated record.
 * Setup logs out any realm user, builds a new manager, deletes only CalendarEvent rows and resets
 * StandInStore before configuring purchases, in that order. viewModel assembles the view model
 * from one shared CalendarDependencies and drains the main looper once.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.calendar.CalendarDependencies
import app.common.AppSettings
import app.crystals.CalendarEntry
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.moonphase.MoonPhaseHandlers
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.RealmStore
import app.purchases.auth.ContextHolder
import app.realm.DatabaseHolder
import app.realm.NotificationDataSource
import app.realm.RealmManager
import app.resources.ResourceLookup
import app.stats.CalendarOpenTracker
import app.support.DispatchListener
import app.sync.RealmSignOut
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.tokens.AuthTokenStore
import app.viewmodel.coroutines.CalendarSaveJob
import binding.JsonAssetSource
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.revenuecat.purchases.StandInStore
import images.ImageSource
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notifications.NotificationScheduler
import offerings.OfferingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper
import repositories.CalendarRepositories
import repositories.CorruptionHandler
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import sources.CrystalDetailSource
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var manager: RealmManager
    /**
     * Built once per test instance and configured again for "user-1" in setup after each
     * StandInStore reset.
     */
    private val purchases = PurchasesWrapper(AnalyticsTracker(ContextHolder(context), 26))

    @Before
    fun signedOut() = runBlocking {
        App.create("YOUR_APP_ID").currentUser?.logOut()
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        // Only calendar events are cleared; other local realm data is left as it is.
        manager.getRealm().write { delete(query<CalendarEvent>()) }
        StandInStore.reset()
        purchases.configure("user-1")
    }

    /**
     * A single drain of the main looper, without the repeated sleeps used elsewhere.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun viewModel(): CalendarViewModel {
        // This one events object backs both CalendarRepositories and both CorruptionHandlers, so
        // all of them see the same stored notes.
        val events = CalendarDependencies(RealmStore(manager, 0), SyncNotifPrefsDataSource(manager), AppSettings(manager))
        val assets = AnalyticsTracker(JsonAssetSource(context), 24)
        val store = AuthTokenStore(AnalyticsTracker(DatabaseHolder(context)), 22)
        val handlers = MoonPhaseHandlers(RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
            SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8)
        return CalendarViewModel(
            purchases, RealmSignOut(manager),
            CrystalDetailSource(AuthTokenStore(Any(), 24)), CalendarRepositories(events), OfferingRepository(store),
            ImageSource(assets), DispatchListener(assets, 8), CrystalDetailSource(assets), CorruptionHandler(events),
            CalendarRepositories(events), ResourceLookup(10), CorruptionHandler(events),
            ScheduleDefaultMoonPhaseNotificationsUseCase(NotificationScheduler(NotificationDataSource(context), handlers), handlers),
            CalendarOpenTracker(store), ZodiacMapper(12),
        ).also { idle() }
    }

    /**
     * Converts with the system default zone, the same zone the tests use for their own day
     * boundaries.
     */
    private fun day(date: Date) = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    @Test
    fun moonPhasesOfAMonthMarkTheFullAndNewMoon() {
        val vm = viewModel()
        val start = Date.from(Instant.parse("2025-01-01T00:00:00Z"))
        val end = Date.from(Instant.parse("2025-01-31T23:59:59Z"))
        // The cast fails if the data source delegate is not an AuthTokenStore; the keys are then
        // turned into local days.
        val january = (vm.calendarEventDataSource.delegate as AuthTokenStore).getEventsBetween(start, end)
            .mapKeys { day(it.key) }
        assertEquals(MoonPhase.FULL_MOON, january[LocalDate.of(2025, 1, 13)])
        assertEquals(MoonPhase.NEW_MOON, january[LocalDate.of(2025, 1, 29)])
        // The window holds exactly four phase days, so only days with a phase are keys.
        assertEquals(4, january.size)
        // The view model's own window (a year either side of now) holds about 100 phase days.
        assertTrue(vm.moonPhasesByDate.value.size in 96..104)
    }

    @Test
    fun signsAndRetrogradesOfAKnownDate() {
        val vm = viewModel()
        val sunSigns = vm.rMonthYears.value
        // The Sun sign of a day is that of the latest start before it.
        val march25 = LocalDate.of(2025, 3, 25).atStartOfDay(ZoneId.systemDefault()).toInstant()
        // Keys before the chosen day's start are filtered and max() takes the latest, which must
        // map to ARIES.
        assertEquals(CalendarEntry.ARIES, sunSigns[sunSigns.keys.filter { it.isBefore(march25) }.max()])
        val march20 = LocalDate.of(2025, 3, 20).atStartOfDay(ZoneId.systemDefault()).toInstant()
        // The check is inclusive at both ends: a period starting or ending on that day still
        // matches.
        assertTrue(vm.retrogradePeriodsStateFlow.value.any { !it.start.isAfter(march20) && !it.end.isBefore(march20) })
        assertTrue(vm.moonZodiacStartDates.value.isNotEmpty())
    }

    @Test
    fun aDayNoteIsSavedAndASecondSaveUpdatesIt() = runBlocking {
        val vm = viewModel()
        val day = LocalDate.of(2025, 1, 13)
        // The day must be selected first, because the save jobs write the note for the selected
        // day.
        vm.fetchSelectedEvent(day)
        CalendarSaveJob(vm, "first").run()
        // The second save must update the first record rather than add another.
        CalendarSaveJob(vm, "second").run()
        // Lets main-thread updates to eventsInRange and selectedEvent run before they are read.
        idle()
        val stored = manager.getRealm().query<CalendarEvent>().find()
        assertEquals(listOf("second"), stored.map { it.notes })
        // The stored realm row, the in-range list and the selected event must all show only
        // "second".
        assertEquals(listOf("second"), vm.eventsInRange.value!!.map { it.notes })
        assertEquals("second", vm.selectedEvent.value?.notes)
    }
}
