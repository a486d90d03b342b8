/*
 * Starts MainActivity, which opens on the calendar, and checks month paging, moon-phase icons, day
 * selection, reminders and day-note marks. Expected days come from AuthTokenStore(Any(),
 * 24).getEventsBetween. Its map of instants to MoonPhase values is turned into local dates in the
 * system zone, so the tests follow whatever month and day they run on. Views are found by walking
 * the whole decor view tree and matching id, text, alpha or visibility. The calendar fragment is
 * read as the nav host's single child.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.drainDataStore
import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import app.tokens.AuthTokenStore
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlinx.coroutines.runBlocking
import app.viewmodel.coroutines.CalendarSaveJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CalendarFragmentTest {
    @After
    fun drain() = drainDataStore()

    /**
     * This is a single pass over the main looper's queue with no clock advance; the paging steps
     * use idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app (it opens on the calendar) and waits until the splash's loading is over. */
    private fun launch(): MainActivity = startMainActivity().get()

    /**
     * This throws unless the nav host holds exactly one child fragment and that fragment is the
     * calendar.
     */
    private val MainActivity.calendar: CalendarFragment
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as CalendarFragment

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * Several views can carry titleText; isShown keeps only one that is attached, with itself and
     * every ancestor visible. first throws when there is none.
     */
    private fun title(root: View) = (views(root).first { it.id == R.id.titleText && it.isShown } as TextView).text.toString()

    // The day cell of a day of the shown month (neighbouring months' days are faded)
    private fun cell(root: View, day: LocalDate) = views(root).first {
        // The alpha test leaves out a faded day with the same number. The result is the label's
        // parent, which takes the click.
        it.id == R.id.dayLabel && (it as TextView).text == day.dayOfMonth.toString() && it.alpha == 1f
    }.parent as View

    @Test
    fun showsTheCurrentMonthWithItsFullMoonAndMovesToTheNext() {
        val activity = launch()
        val root = activity.window.decorView
        val month = YearMonth.now()
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month), title(root))
        // The full moon of the shown month, from the project's moon phase calculator
        val zone = ZoneId.systemDefault()
        // The query runs from the start of the first day to the start of the last day, in the
        // system zone. Of the full-moon keys, the first in the map's order becomes the expected
        // day. first() throws if none falls in that span.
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
        val fragment = activity.calendar
        assertEquals(fullMoon, fragment.viewModel.selectedDate.value)
        // The fifth marker is the selection mark. The cell is looked up again after idling instead
        // of reusing cell.
        assertEquals(View.VISIBLE, cell(root, fullMoon).findViewById<View>(R.id.dayMarker_five).visibility)
        activity.findViewById<View>(R.id.navigateCalendarNext).performClick()
        // This is checked with no idle, so the next-day arrow must move the selection by exactly
        // one day while it handles the click.
        assertEquals(fullMoon.plusDays(1), fragment.viewModel.selectedDate.value)

        activity.findViewById<View>(R.id.buttonNext).performClick()
        // idleFor advances the main looper's clock by two seconds and runs tasks posted with
        // delays up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month.plusMonths(1)), title(root))
        // The month header's own previous arrow steps back
        views(root).first { it.id == R.id.imageView && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month), title(root))
    }

    private val MainActivity.destination
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    // The moon phases of the days from..to, from the project's moon phase calculator
    private fun phases(from: LocalDate, to: LocalDate): Map<LocalDate, Pair<Date, MoonPhase>> {
        val zone = ZoneId.systemDefault()
        // Both ends are taken at the start of their day. If two events map to the same local date,
        // associate keeps the one met last, so the other is dropped.
        return AuthTokenStore(Any(), 24).getEventsBetween(Date.from(from.atStartOfDay(zone).toInstant()), Date.from(to.atStartOfDay(zone).toInstant()))
            .entries.associate { it.key.toInstant().atZone(zone).toLocalDate() to (it.key to it.value) }
    }

    // The row of an offset on the reminder screen
    private fun offsetRow(activity: MainActivity, name: Int): View = activity.findViewById<RecyclerView>(R.id.recycler_view_more).run {
        // An exact 20000-pixel height lets every row be laid out and bound at once, so rows far
        // down the list can be found by their title.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.more_item_title)?.text == activity.getString(name) }
    }

    @Test
    fun theReminderControlSetsTheCustomReminderOfAFullMoonDayWithoutANote() {
        val activity = launch()
        val root = activity.window.decorView
        // The next full moon more than two days ahead, so its "1 day before" alarm is still to come
        val (fullMoon, phase) = phases(LocalDate.now().plusDays(3), LocalDate.now().plusDays(40)).entries
            .filter { it.value.second == MoonPhase.FULL_MOON }.minBy { it.key }
        // The search window ends 40 days out, which is longer than a lunar month, so a full moon
        // is found and minBy takes the earliest one. When that day falls past this month, the
        // calendar is paged forward once before its cell is looked up.
        if (YearMonth.from(fullMoon) != YearMonth.now()) {
            activity.findViewById<View>(R.id.buttonNext).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        cell(root, fullMoon).performClick()
        idle()
        activity.findViewById<View>(R.id.reminderButton).performClick()
        idle()
        assertEquals(R.id.notificationListFragment, activity.destination)
        offsetRow(activity, R.string.notification_time_eight_day).performClick()
        idle()
        val key = CalendarEvent.dbDateFormatter.format(fullMoon)
        // The alarm is found by its PendingIntent's request code, the hash of the day formatted by
        // CalendarEvent.dbDateFormatter. single fails unless exactly one alarm matches.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.single { shadowOf(it.operation).requestCode == key.hashCode() }
        // The eight_day row is expected to fire one day before the full moon's own instant, in
        // epoch milliseconds.
        assertEquals(phase.first.toInstant().minus(Duration.ofDays(1)).toEpochMilli(), alarm.triggerAtTime)

        // Back on the calendar (the selection is on the month's first day again), the day still has no
        // note, and its reminder shows the stored choice
        activity.onBackPressedDispatcher.onBackPressed()
        // Back is pressed twice before the calendar is expected as the destination.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.calendarFragment, activity.destination)
        // The first marker is the note mark; the last test shows it appearing once a note is
        // saved.
        assertEquals(View.INVISIBLE, cell(root, fullMoon).findViewById<View>(R.id.dayMarker_one).visibility)
        cell(root, fullMoon).performClick()
        idle()
        activity.findViewById<View>(R.id.reminderButton).performClick()
        idle()
        assertTrue(offsetRow(activity, R.string.notification_time_eight_day).findViewById<RadioButton>(R.id.more_item_radio).isChecked)
    }

    @Test
    fun theReminderControlOpensNothingOnADayWithoutAPhaseAndAsksForThePermissionWhenNotificationsAreOff() {
        val activity = launch()
        val month = YearMonth.now()
        // The span ends at the start of the day after the month, so events anywhere on the month's
        // last day fall inside it.
        val phaseDays = phases(month.atDay(1), month.atEndOfMonth().plusDays(1)).keys
        // Days 1 to 28 exist in every month. The first of them without a phase event is clicked,
        // and first throws if all 28 have one.
        cell(activity.window.decorView, (1..28).map { month.atDay(it) }.first { it !in phaseDays }).performClick()
        idle()
        activity.findViewById<View>(R.id.reminderButton).performClick()
        idle()
        // On a day without a phase, the reminder control leaves the destination on the calendar.
        assertEquals(R.id.calendarFragment, activity.destination)

        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        activity.findViewById<View>(R.id.reminderButton).performClick()
        // With notifications off, the same click asks for POST_NOTIFICATIONS. This is checked
        // right away, without idling.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun aDayNoteSavedForTheSelectedDayReadsBackAndMarksTheDay() {
        val activity = launch()
        val root = activity.window.decorView
        val day = YearMonth.now().atDay(10)
        cell(root, day).performClick()
        idle()
        val viewModel = activity.calendar.viewModel
        // The save job is run directly and awaited in runBlocking, rather than driven from the
        // note screen's menu.
        runBlocking { CalendarSaveJob(viewModel, "Moon walk").run() }
        idle()
        assertEquals("Moon walk", viewModel.selectedEvent.value?.notes)
        assertEquals(View.VISIBLE, cell(root, day).findViewById<View>(R.id.dayMarker_one).visibility)
        // The next day stays unmarked, so the mark belongs only to the day that got the note.
        assertEquals(View.INVISIBLE, cell(root, day.plusDays(1)).findViewById<View>(R.id.dayMarker_one).visibility)
    }
}
