/*
 * Collects retrogradeFlow into a CalendarObserver of kind 0, which stores each emitted list as the
 * fragment's events.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class CalendarLoadJob(
    private val fragment: CalendarFragment
) {
    suspend fun run() {
        val f = fragment
        f.viewModel.retrogradeFlow.collect(CalendarObserver(f, 0))
    }
}
