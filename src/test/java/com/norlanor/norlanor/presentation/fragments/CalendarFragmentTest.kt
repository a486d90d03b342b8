package com.norlanor.norlanor.presentation.fragments

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.calendar.CalendarDependencies
import app.common.AppSettings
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
import binding.JsonAssetSource
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import app.presentation.handlers.CalendarComponent
import images.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.viewmodel.coroutines.CalendarSaveJob
import notifications.NotificationScheduler
import offerings.OfferingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Until MainActivity is in the build: a Hilt-shaped application and host activity for the calendar. */
class CalendarTestApp : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
    }
}

class CalendarHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, CalendarComponent, GeneratedComponent {}
        }
    }

    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
            val events = CalendarDependencies(RealmStore(manager, 0), SyncNotifPrefsDataSource(manager), AppSettings(manager))
            val assets = AnalyticsTracker(JsonAssetSource(this@CalendarHostActivity), 24)
            val store = AuthTokenStore(AnalyticsTracker(DatabaseHolder(this@CalendarHostActivity)), 22)
            val handlers = MoonPhaseHandlers(RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
                SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8)
            val purchases = PurchasesWrapper(AnalyticsTracker(ContextHolder(this@CalendarHostActivity), 26))
            purchases.configure("user-1")
            return CalendarViewModel(
                purchases, RealmSignOut(manager),
                CrystalDetailSource(AuthTokenStore(Any(), 24)), CalendarRepositories(events), OfferingRepository(store),
                ImageSource(assets), DispatchListener(assets, 8), CrystalDetailSource(assets), CorruptionHandler(events),
                CalendarRepositories(events), ResourceLookup(10), CorruptionHandler(events),
                ScheduleDefaultMoonPhaseNotificationsUseCase(NotificationScheduler(NotificationDataSource(this@CalendarHostActivity), handlers), handlers),
                CalendarOpenTracker(store), ZodiacMapper(12),
            ) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Norlanor)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.calendarFragment })
        supportFragmentManager.beginTransaction().add(R.id.calendarFragment, CalendarFragment()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CalendarTestApp::class)
class CalendarFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun title(root: View) = (views(root).first { it.id == R.id.titleText && it.isShown } as TextView).text.toString()

    // The day cell of a day of the shown month (neighbouring months' days are faded)
    private fun cell(root: View, day: LocalDate) = views(root).first {
        it.id == R.id.dayLabel && (it as TextView).text == day.dayOfMonth.toString() && it.alpha == 1f
    }.parent as View

    @Test
    fun showsTheCurrentMonthWithItsFullMoonAndMovesToTheNext() {
        val activity = Robolectric.buildActivity(CalendarHostActivity::class.java).setup().get()
        idle()
        val root = activity.window.decorView
        val month = YearMonth.now()
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month), title(root))
        // The full moon of the shown month, from the project's moon phase calculator
        val zone = ZoneId.systemDefault()
        val fullMoon = AuthTokenStore(Any(), 24).getEventsBetween(
            Date.from(month.atDay(1).atStartOfDay(zone).toInstant()), Date.from(month.atEndOfMonth().atStartOfDay(zone).toInstant())
        ).filterValues { it == MoonPhase.FULL_MOON }.keys.first().toInstant().atZone(zone).toLocalDate()
        val cell = cell(root, fullMoon)
        val icon = cell.findViewById<ImageView>(R.id.dayIcon)
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(activity.getString(R.string.moon_phase_full), icon.contentDescription)
        // A click selects the day: the view model's selected day and the cell's selected mark
        cell.performClick()
        idle()
        val fragment = activity.supportFragmentManager.fragments.single() as CalendarFragment
        assertEquals(fullMoon, fragment.viewModel.selectedDate.value)
        assertEquals(View.VISIBLE, cell(root, fullMoon).findViewById<View>(R.id.dayMarker_five).visibility)
        activity.findViewById<View>(R.id.navigateCalendarNext).performClick()
        assertEquals(fullMoon.plusDays(1), fragment.viewModel.selectedDate.value)

        activity.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month.plusMonths(1)), title(root))
    }

    @Test
    fun aDayNoteSavedForTheSelectedDayReadsBackAndMarksTheDay() {
        val activity = Robolectric.buildActivity(CalendarHostActivity::class.java).setup().get()
        idle()
        val root = activity.window.decorView
        val day = YearMonth.now().atDay(10)
        cell(root, day).performClick()
        idle()
        val viewModel = (activity.supportFragmentManager.fragments.single() as CalendarFragment).viewModel
        runBlocking { CalendarSaveJob(viewModel, "Moon walk").run() }
        idle()
        assertEquals("Moon walk", viewModel.selectedEvent.value?.notes)
        assertEquals(View.VISIBLE, cell(root, day).findViewById<View>(R.id.dayMarker_one).visibility)
        assertEquals(View.INVISIBLE, cell(root, day.plusDays(1)).findViewById<View>(R.id.dayMarker_one).visibility)
    }
}
