/*
 * Runs CalendarLifecycleBlock each time the calendar fragment's view reaches STARTED and cancels
 * it when the view stops.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class CalendarLifecycleCollector(
    private val fragment: CalendarFragment,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CalendarLifecycleBlock(fragment).run()
        }
    }
}
