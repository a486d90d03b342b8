package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.drainDataStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import app.tokens.AuthTokenStore
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import kotlinx.coroutines.runBlocking
import app.viewmodel.coroutines.CalendarSaveJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app (it opens on the calendar) and waits until the splash's loading is over. */
    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val start = ViewModelProvider(activity)[MainViewModel::class.java]
        val deadline = System.currentTimeMillis() + 5000
        do {
            idle()
            Thread.sleep(10)
        } while (start.isLoading.value && System.currentTimeMillis() < deadline)
        return activity
    }

    private val MainActivity.calendar: CalendarFragment
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as CalendarFragment

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun title(root: View) = (views(root).first { it.id == R.id.titleText && it.isShown } as TextView).text.toString()

    // The day cell of a day of the shown month (neighbouring months' days are faded)
    private fun cell(root: View, day: LocalDate) = views(root).first {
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
        assertEquals(View.VISIBLE, cell(root, fullMoon).findViewById<View>(R.id.dayMarker_five).visibility)
        activity.findViewById<View>(R.id.navigateCalendarNext).performClick()
        assertEquals(fullMoon.plusDays(1), fragment.viewModel.selectedDate.value)

        activity.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month.plusMonths(1)), title(root))
        // The month header's own previous arrow steps back
        views(root).first { it.id == R.id.imageView && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month), title(root))
    }

    @Test
    fun aDayNoteSavedForTheSelectedDayReadsBackAndMarksTheDay() {
        val activity = launch()
        val root = activity.window.decorView
        val day = YearMonth.now().atDay(10)
        cell(root, day).performClick()
        idle()
        val viewModel = activity.calendar.viewModel
        runBlocking { CalendarSaveJob(viewModel, "Moon walk").run() }
        idle()
        assertEquals("Moon walk", viewModel.selectedEvent.value?.notes)
        assertEquals(View.VISIBLE, cell(root, day).findViewById<View>(R.id.dayMarker_one).visibility)
        assertEquals(View.INVISIBLE, cell(root, day.plusDays(1)).findViewById<View>(R.id.dayMarker_one).visibility)
    }
}
