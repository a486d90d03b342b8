/*
 * Runs CalendarFlowCollector on the calendar view lifecycle, pausing it whenever that lifecycle
 * drops below STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class CalendarLoadTask(private val fragment: CalendarFragment) {
    suspend fun load() {
        fragment.viewLifecycleOwner.whenStarted(CalendarFlowCollector(fragment))
    }
}
