package app.presentation.observers

import app.presentation.handlers.calendarEventCombinedCollector
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import kotlinx.coroutines.CoroutineScope

/** The block CalendarEventCoroutine runs while the view is started: the day's label and time into the status line. */
class CalendarEventObserver(private val fragment: CalendarEventFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.calendarEventCombinedCollector()
    }
}
