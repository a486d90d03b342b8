package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

// Forwards calendar events to the fragment
suspend fun calendarFlowCollector(fragment: CalendarFragment) {
    // Suspends for as long as calendarEvents keeps emitting; cancel the calling scope to stop it.
    fragment.viewModel.calendarEvents.collect { event ->
        fragment.calendarSelectionObserver(event)
    }
}
