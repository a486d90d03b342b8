/*
 * Routes calendar flow values into a CalendarFragment, either storing them in the fragment's
 * fields or writing them to views in its binding. Because the value arrives untyped, each branch
 * casts it to the type its kind expects, so a flow paired with the wrong kind throws
 * ClassCastException. Kinds 2 and 3 build a title with an optional formatted time and style the
 * two parts with separate fonts. Binding is read with !!, so emissions that touch views must come
 * only while the fragment's view exists.
 */
package app.presentation.handlers

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import kotlinx.coroutines.flow.FlowCollector
import spans.TypefaceSpan
import app.common.StringResource

// One collector class for several calendar flows; kind picks which value it handles.
class CalendarObserver(
    private val fragment: CalendarFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Generic casts are erased at runtime: only the outer List, Map or Pair type is checked, so
     * wrong element types would surface later, where they are read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val f = fragment
        when (kind) {
            0 -> {
                val list = value as List<com.norlanor.norlanor.domain.models.userdata.CalendarEvent>
                f.events = list
            }
            1 -> {
                val map = value as Map<java.time.LocalDate, List<com.norlanor.norlanor.domain.models.userdata.CalendarEvent>>
                f.eventsByDate = map
            }
            2 -> {
                val pair = value as Pair<StringResource, java.time.LocalDateTime?>
                val title = pair.first
                val date = pair.second
                val titleString = title.resolve(f.requireContext())
                // A null date gives an empty suffix, so only the title is shown. Otherwise the
                // suffix is " - " plus the time from the fragment's timeFormatter.
                val displayDate = if (date != null) " - " + f.timeFormatter.format(date) else ""
                val finalTitleString = titleString + displayDate

                val topSpannable = SpannableString(finalTitleString)
                val customTypeface = ResourcesCompat.getFont(f.requireContext(), 2131296264)!!
                // The title span covers [0, titleString.length). The time span starts where the
                // title ends, so the two never overlap; e.g. a 4-character title with an
                // 8-character suffix gives spans 0..4 and 4..12.
                topSpannable.setSpan(TypefaceSpan(customTypeface), 0, titleString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val timeTypeface = ResourcesCompat.getFont(f.requireContext(), 2131296260)!!
                val timeSpan = TypefaceSpan(timeTypeface)
                // With a null date, displayDate is empty and this span starts and ends at the same
                // index, covering no characters.
                topSpannable.setSpan(timeSpan, titleString.length, titleString.length + displayDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                f.binding!!.calendarEventInclude.topTitleTextView.text = topSpannable
            }
            3 -> {
                val pair = value as Pair<StringResource, java.time.LocalDateTime?>
                val title = pair.first
                val date = pair.second
                // A title matching this fixed resource id hides the bottom row instead of drawing
                // it. Any other title shows the row and is built the same way as the top title.
                if (title.resId == 2132017909) {
                    f.binding!!.calendarEventInclude.eventBottomTitleTextView.visibility = View.GONE
                } else {
                    f.binding!!.calendarEventInclude.eventBottomTitleTextView.visibility = View.VISIBLE
                    val titleString = title.resolve(f.requireContext())
                    val displayDate = if (date != null) " - " + f.timeFormatter.format(date) else ""
                    val finalTitleString = titleString + displayDate
                    val bottomSpannable = SpannableString(finalTitleString)
                    val titleTypeface = ResourcesCompat.getFont(f.requireContext(), 2131296264)!!
                    bottomSpannable.setSpan(TypefaceSpan(titleTypeface), 0, titleString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val timeTypeface = ResourcesCompat.getFont(f.requireContext(), 2131296260)!!
                    bottomSpannable.setSpan(TypefaceSpan(timeTypeface), titleString.length, titleString.length + displayDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    f.binding!!.calendarEventInclude.eventBottomTitleTextView.text = bottomSpannable
                }
            }
            4 -> {
                // Only records the date on the fragment; no view is updated here.
                val date = value as java.time.LocalDate
                f.selectedDate = date
            }
            5 -> {
                val show = value as Boolean
                // Kind 5 drives the top notification button and kind 6 the bottom one, each shown
                // for true and hidden for false.
                f.binding!!.calendarEventInclude.topNotificationButton.visibility = if (show) View.VISIBLE else View.GONE
            }
            6 -> {
                val show = value as Boolean
                f.binding!!.calendarEventInclude.bottomNotificationButton.visibility = if (show) View.VISIBLE else View.GONE
            }
            7 -> {
                // A null value hides the zodiac button; a non-null value shows it and is set as
                // its image resource. Kind 7 drives the top button and kind 8 the bottom one.
                val zodiac = value as Int?
                f.binding!!.calendarEventInclude.buttonTopZodiac.visibility = if (zodiac != null) View.VISIBLE else View.GONE
                zodiac?.let { f.binding!!.calendarEventInclude.buttonTopZodiac.setImageResource(it) }
            }
            8 -> {
                val zodiac = value as Int?
                f.binding!!.calendarEventInclude.buttonBottomZodiac.visibility = if (zodiac != null) View.VISIBLE else View.GONE
                zodiac?.let { f.binding!!.calendarEventInclude.buttonBottomZodiac.setImageResource(it) }
            }
            else -> {
                // Every kind not listed above, including negative ones, is read as a Boolean that
                // shows or hides the premium legend.
                val premium = value as Boolean
                f.binding!!.includePremiumLegend.root.visibility = if (premium) View.VISIBLE else View.GONE
            }
        }
    }
}
