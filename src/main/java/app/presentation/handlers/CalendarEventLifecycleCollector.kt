/*
 * Runs the selected-date collection only while the view lifecycle is at least STARTED, pausing it
 * below that.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

suspend fun calendarEventLifecycleCollector(fragment: CalendarEventFragment) {
    fragment.viewLifecycleOwner.whenStarted { calendarEventCollector2(fragment) }
}
