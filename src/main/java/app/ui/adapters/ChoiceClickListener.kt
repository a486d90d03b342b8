/*
 * Routes a click to one of two handlers chosen by mode. Mode 0 passes the String argument to
 * MixedListAdapter.onItemClick. Any other mode asks the CalendarFragment argument to select the
 * CalendarDayViewHolder owner.
 */
package app.ui.adapters

import android.view.View
import app.presentation.handlers.CalendarDayViewHolder
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class ChoiceClickListener(
    private val mode: Int,
    private val owner: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The casts are unchecked, so an owner or argument that does not match the mode throws
        // ClassCastException on click.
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
                fragment.selectDay(viewHolder)
            }
        }
    }
}
