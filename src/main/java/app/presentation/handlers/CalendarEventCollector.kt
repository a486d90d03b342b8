/*
 * Collects the view model's sunZodiacFlow, sending each value to a CalendarObserver.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

suspend fun collectCalendarEvents(fragment: CalendarFragment) {
    fragment.getViewModel().sunZodiacFlow.collect(CalendarObserver(fragment))
}
