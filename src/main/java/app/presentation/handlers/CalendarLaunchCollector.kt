/*
 * Feeds each latest pairing of title id and selected date to the fragment's calendar observer
 * while its view is started.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import kotlinx.coroutines.flow.combine

// Combined secondary collectors (title + selected day)
suspend fun calendarLaunchCollector(fragment: CalendarFragment) {
    fragment.viewLifecycleOwner.whenStarted {
        // No pair is sent until both flows have emitted; after that a change in either one
        // re-sends the pair.
        combine(
            fragment.viewModel.titleId,
            fragment.viewModel.selectedDate
        ) { title, date ->
            CalendarViewModelFlowArgs(title, date)
        }.collect { args ->
            fragment.calendarObserver(args.titleId to args.date)
        }
    }
}
