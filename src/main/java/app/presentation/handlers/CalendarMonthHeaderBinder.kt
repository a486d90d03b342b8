package app.presentation.handlers

import android.view.View
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The calendar's month header: title, previous/next month buttons and the weekday labels. This is
 * the calendar kind of the merged `app/sync2/MultiplexedHolder` (`bindContainer`), which stays out
 * of the build (its other kinds are library code).
 */
class CalendarMonthHeaderBinder(private val fragment: CalendarFragment) : MonthHeaderFooterBinder<CrystalInfoViewHolder> {

    override fun create(view: View): CrystalInfoViewHolder = CrystalInfoViewHolder(view)

    override fun bind(container: CrystalInfoViewHolder, data: CalendarMonth) {
        container.titleView.text = DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(data.yearMonth)
        // The same month steps as the navigation bar's buttons
        container.imageView.setOnClickListener { fragment.binding?.calendarNav?.buttonPrevious?.performClick() }
        container.secondaryImageView.setOnClickListener { fragment.binding?.calendarNav?.buttonNext?.performClick() }
        // Weekday labels are only replaced when the week starts on Monday
        if (WeekFields.of(Locale.getDefault()).firstDayOfWeek == DayOfWeek.MONDAY) {
            container.detailTextOne.text = fragment.getString(R.string.day_monday)
            container.detailTextTwo.text = fragment.getString(R.string.day_tuesday)
            container.detailTextThree.text = fragment.getString(R.string.day_wednesday)
            container.detailTextFour.text = fragment.getString(R.string.day_thursday)
            container.detailTextFive.text = fragment.getString(R.string.day_friday)
            container.detailTextSix.text = fragment.getString(R.string.day_saturday)
            container.detailTextSeven.text = fragment.getString(R.string.day_sunday)
        }
    }
}
