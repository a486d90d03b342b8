/*
 * Runs calendarEventCollector3 while the view lifecycle is at least STARTED. It cancels it on
 * stop, restarts it on the next start and suspends until the view is destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

internal suspend fun CalendarEventFragment.calendarEventLifecycleCollector2() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        calendarEventCollector3()
    }
}
