/*
 * Holds the views of one calendar day cell, found once in init. day is lateinit, so it must be
 * assigned before anything reads it, or the access throws.
 */
package app.presentation.handlers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import app.ui.adapters.ChoiceClickListener
import com.kizitonwose.calendar.core.CalendarDay as DayItem

class CalendarDayViewHolder(fragment: CalendarFragment, view: View) :
    ViewContainer(view) {

    /**
     * Set from outside after construction.
     */
    lateinit var day: DayItem
    val dayLabel: TextView
    val dayIcon: ImageView
    val dayMarkerOne: View
    val dayMarkerTwo: View
    val dayMarkerThree: View
    val dayMarkerFour: View
    val dayMarkerFive: View

    init {
        dayLabel = view.findViewById(R.id.dayLabel)
        dayIcon = view.findViewById(R.id.dayIcon)
        dayMarkerOne = view.findViewById(R.id.dayMarker_one)
        dayMarkerTwo = view.findViewById(R.id.dayMarker_two)
        dayMarkerThree = view.findViewById(R.id.dayMarker_three)
        dayMarkerFour = view.findViewById(R.id.dayMarker_four)
        dayMarkerFive = view.findViewById(R.id.dayMarker_five)
        // Every cell shares this listener setup, passing kind 1, this holder and the fragment, so
        // a click can reach the holder's day and views.
        view.setOnClickListener(ChoiceClickListener(1, this, fragment))
    }
}
