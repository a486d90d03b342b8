/*
 * Passes each calendarState value to a CalendarObserver for the fragment until the collecting
 * coroutine is cancelled.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

suspend fun CalendarLoadCoroutine(calendarFragment: CalendarFragment) {
    calendarFragment.getViewModel().calendarState.collect( CalendarObserver(calendarFragment, 9))
}
