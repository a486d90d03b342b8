/*
 * Runs collectCalendarState each time the calendar view lifecycle reaches STARTED; the call
 * suspends until that view lifecycle is destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

internal suspend fun launchCalendar(fragment: CalendarFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectCalendarState(fragment)
    }
}
