package app.presentation.handlers

import androidx.lifecycle.k
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

/**
 * Calendar events are collected inside the lifecycle owner's block rather than directly.
 */
suspend fun startCalendarEvents(fragment: CalendarFragment) {
    val owner = fragment.v()
    // Runs the block against the fragment's lifecycle owner.
    owner.k { collectCalendarEvents(fragment) }
}
