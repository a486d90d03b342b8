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
import androidx.lifecycle.ViewModelProvider
import app.tokens.AuthTokenStore
import app.di.viewmodel.ActivityRetainedComponent
import app.di.viewmodel.SingletonComponentImpl
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import app.viewmodel.coroutines.CalendarSaveJob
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

/** Until MainActivity is in the build: a Hilt application and host activity over the app's own graph. */
class CalendarTestApp : Application(), GeneratedComponentManager<Any> {
    val component by lazy { SingletonComponentImpl(ApplicationContextModule(this)) }
    override fun generatedComponent(): Any = component
}

class CalendarHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val component by lazy {
        ((application as CalendarTestApp).component.retainedComponentBuilder().build() as ActivityRetainedComponent)
            .activityComponentBuilder().build()
    }
    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The app configures purchases at start (MainActivity)
        Purchases.configure(PurchasesConfiguration.Builder(this, "calendar-test").build())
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
