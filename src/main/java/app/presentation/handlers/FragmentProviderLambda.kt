/*
 * Plays two roles chosen by index. As a no-argument supplier it returns the fragment, or its
 * activity's view model store, creation extras or factory. As the calendar's MonthDayBinder it
 * creates day holders and fills each day cell. bind reads the fragment's caches and the current
 * values of the view model's state flows, so a cell shows only the state it had when it was last
 * bound.
 */
package app.presentation.handlers

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import java.time.ZoneId
import java.util.Date

class FragmentProviderLambda(val index: Int, val fragment: Fragment) : () -> Any?, MonthDayBinder<CalendarDayViewHolder> {

    /** Index 21: the calendar's day binder. */
    constructor(fragment: CalendarFragment) : this(21, fragment)

     // Supplies the fragment itself or the view model producers of its activity
     override fun invoke():Any  {
        // Index 2 or 5 gives the store, 3 or 6 the extras, and 4 or 7 the factory. Every other
        // index, 21 included, gives the fragment. requireActivity throws if the fragment is not
        // attached.
        return when (index) {
            0, 1, in 8..20 -> fragment
            2, 5 -> fragment.requireActivity().viewModelStore
            3, 6 -> fragment.requireActivity().defaultViewModelCreationExtras
            4, 7 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }

    /**
     * The fragment must be a CalendarFragment, or this cast throws ClassCastException.
     */
    override fun create(view: View): CalendarDayViewHolder = CalendarDayViewHolder(fragment as CalendarFragment, view)

    // One day cell: the day number, the moon phase icon, and the marks: note, Mercury retrograde,
    // moon sign (its colour), sun sign start, selected day
    override fun bind(container: CalendarDayViewHolder, data: CalendarDay) {
        val calendarFragment = fragment as CalendarFragment
        val viewModel = calendarFragment.viewModel
        container.day = data
        container.dayLabel.text = data.date.dayOfMonth.toString()
        val markers = listOf(container.dayMarkerOne, container.dayMarkerTwo, container.dayMarkerThree,
            container.dayMarkerFour, container.dayMarkerFive)
        if (data.position != DayPosition.MonthDate) {
            // Days of the neighbouring months are shown faded, without marks
            container.dayLabel.alpha = 0.3f
            container.dayIcon.visibility = View.INVISIBLE
            container.dayIcon.contentDescription = null
            markers.forEach { it.visibility = View.INVISIBLE }
            // Holders are reused, so the icon and marks are hidden before returning. Otherwise a
            // cell last bound to a marked day would keep its marks.
            return
        }
        container.dayLabel.alpha = 1f
        container.dayLabel.setTypeface(null, if (data.date == calendarFragment.today) Typeface.BOLD else Typeface.NORMAL)
        val zone = ZoneId.systemDefault()
        // The date becomes a Date at midnight in the system zone. A null pair or phase hides the
        // icon.
        val phase = calendarFragment.findMoonPhaseForDate(Date.from(data.date.atStartOfDay(zone).toInstant()))?.second
        if (phase != null) {
            container.dayIcon.setImageResource(
                when (phase) {
                    MoonPhase.NEW_MOON -> R.drawable.new_moon_icon
                    MoonPhase.FIRST_QUARTER -> R.drawable.first_quarter_icon
                    MoonPhase.FULL_MOON -> R.drawable.full_moon_icon
                    MoonPhase.LAST_QUARTER -> R.drawable.last_quarter_icon
                }
            )
            container.dayIcon.contentDescription = fragment.getString(viewModel.resourceRepository.moonPhaseName(phase))
            container.dayIcon.visibility = View.VISIBLE
        } else {
            container.dayIcon.contentDescription = null
            container.dayIcon.visibility = View.INVISIBLE
        }
        // The day's note, kept per date until the notes reload
        val note = calendarFragment.eventsByDate[data.date]
            ?: calendarFragment.events.find {
                it.day == data.date.dayOfMonth && it.month == data.date.monthValue && it.year == data.date.year
            }?.also { calendarFragment.eventsByDate[data.date] = it }
        // A missing note and an empty notes value both hide the first mark.
        container.dayMarkerOne.visibility = if (note?.notes.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        val retrograde = viewModel.retrogradePeriodsStateFlow.value.any {
            // Both ends count. For example, a period from 3 to 5 March in the system zone marks
            // the 3rd, 4th and 5th.
            !data.date.isBefore(it.start.atZone(zone).toLocalDate()) && !data.date.isAfter(it.end.atZone(zone).toLocalDate())
        }
        container.dayMarkerTwo.visibility = if (retrograde) View.VISIBLE else View.INVISIBLE
        val moonSign = CalendarFragment.findZodiacSignForDate(viewModel.moonZodiacStartDates.value, data.date)
        if (moonSign != null) {
            // The sign supplies a colour resource for the mark and a name used as its description.
            container.dayMarkerThree.setBackgroundColor(fragment.requireContext().getColor(viewModel.getSignColor(moonSign)))
            container.dayMarkerThree.contentDescription = fragment.getString(viewModel.getSignName(moonSign))
            container.dayMarkerThree.visibility = View.VISIBLE
        } else {
            container.dayMarkerThree.visibility = View.INVISIBLE
        }
        // The fourth mark shows when any key of rMonthYears, taken in the system zone, falls on
        // this date.
        val sunSignStarts = viewModel.rMonthYears.value.keys.any { it.atZone(zone).toLocalDate() == data.date }
        container.dayMarkerFour.visibility = if (sunSignStarts) View.VISIBLE else View.INVISIBLE
        container.dayMarkerFive.visibility = if (data.date == calendarFragment.selectedDate) View.VISIBLE else View.INVISIBLE
    }

}
