package app.presentation.handlers

import android.view.View
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

/**
 * The month header's step buttons (the calendar kind of `app/sync2/MultiplexedHolder`): kind 5 shows the
 * previous month, any other kind the next one, stepping from the first visible month as the navigation bar does.
 */
class HeaderClickListener(val fragment: CalendarFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val calendarView = fragment.binding?.calendarView ?: return
        calendarView.findFirstVisibleMonth()?.let {
            calendarView.smoothScrollToMonth(if (kind == 5) it.yearMonth.previousMonth else it.yearMonth.nextMonth)
        }
    }
}
