/*
 * Drives MainActivity under Robolectric through writing a day note: a day cell of the current
 * month is clicked, the calendar's note control opens the note fragment, text is typed and the
 * save menu item is clicked. The main looper is idled after each step so posted work runs before
 * the next check. The assertions then read the note fragment's binding and view model.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.drainDataStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The day note: a day chosen on the calendar, its note opened by the calendar's control, written and saved from the note screen's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CalendarEventFragmentTest {
    @After
    fun drain() = drainDataStore()

    /**
     * Each of the 20 rounds sleeps 10 ms and then runs everything queued on the main looper, so
     * work finished on other threads and posted back has a chance to land.
     */
    private fun idle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    @Test
    fun aNoteWrittenForTheChosenDayIsSavedFromTheMenu() {
        val activity = startMainActivity().get()
        // The 10th of this month, chosen on the calendar
        val day = YearMonth.now().atDay(10)
        // Only a day label at full alpha belongs to the shown month. The 10th exists in every
        // month, and the click goes to the label's parent, the whole cell.
        views(activity.window.decorView).first {
            it.id == R.id.dayLabel && (it as TextView).text == "10" && it.alpha == 1f
        }.let { (it.parent as View).performClick() }
        idle()
        // The calendar's note control opens the note screen
        activity.findViewById<View>(R.id.noteButton).performClick()
        idle()
        // The cast fails unless the note fragment is the nav host's only child fragment.
        val note = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as CalendarEventFragment
        // The label is the chosen day as a two-digit day, short month name and four-digit year,
        // joined by dashes in the default locale.
        assertEquals(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.getDefault()).format(day), note.binding.label.text.toString())

        activity.findViewById<EditText>(R.id.slide_input).setText("Moon walk")
        shadowOf(activity).clickMenuItem(R.id.save)
        idle()
        assertEquals("Moon walk", note.viewModel.selectedEvent.value?.notes)
        assertEquals(day.dayOfMonth, note.viewModel.selectedEvent.value?.day)
    }
}
