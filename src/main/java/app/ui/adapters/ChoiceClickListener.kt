package app.ui.adapters

import android.view.View
import app.presentation.handlers.CalendarDayViewHolder
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

/**
 * Routes a click by mode: 0 forwards a name to a MixedListAdapter, any other value updates the
 * selected day of a CalendarFragment. The casts throw ClassCastException if owner and argument do
 * not match the mode.
 */
class ChoiceClickListener(
    private val mode: Int,
    private val owner: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            // MixedListAdapter.onItemClick
            0 -> {
                val adapter = owner as MixedListAdapter
                val name = argument as String
                adapter.onItemClick(name)
            }
            else -> {
                val viewHolder = owner as CalendarDayViewHolder
                val fragment = argument as CalendarFragment
                // Only days with position 2 can be selected
                if (viewHolder.day.position == 2) {
                    // The previous date and position are read before being overwritten so the old
                    // cell can be redrawn afterwards.
                    val oldDate = fragment.selectedDate
                    val oldPosition = fragment.startIndex
                    fragment.viewModel.selectedDate.value = viewHolder.day.date
                    fragment.startIndex = viewHolder.day.position
                    // binding is force-unwrapped, so a click after the fragment's view is
                    // destroyed throws.
                    fragment.binding!!.calendarView.u0(viewHolder.day.date, viewHolder.day.position)
                    // Redraw the previously selected day as well
                    if (oldDate != null && oldPosition != 0) {
                        fragment.binding!!.calendarView.u0(oldDate, oldPosition)
                    }
                }
            }
        }
    }
}
