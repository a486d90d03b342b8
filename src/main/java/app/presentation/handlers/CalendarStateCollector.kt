package app.presentation.handlers

import androidx.lifecycle.k
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

/**
 * Suspends for as long as the block passed to k on the view lifecycle owner keeps running.
 */
suspend fun collectCalendarState(fragment: CalendarFragment) {
    val owner = fragment.v()
    // Runs the block against the fragment's lifecycle owner.
    owner.k(CalendarLoadJob(fragment))
}
