/*
 * Renders flow values onto a calendar event fragment's views, and kind picks how a value is read:
 * as a date for the label, as a loading state that hides the progress bar, or as a label with an
 * optional time for the status text. kind is fixed per instance and must match the element type of
 * the flow it collects, or the casts throw.
 */
package app.presentation.handlers

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import android.text.style.TypefaceSpan
import state.LoadingState2
import app.common.StringResource as TextResource

class CalendarEventUpdater(
    val fragment: CalendarEventFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val date = value as LocalDate
                fragment.binding.label.text = fragment.formatter.format(date)
            }
            1 -> {
                // Only LoadingState2 values hide the progress bar, and nothing here shows it
                // again.
                if (value is LoadingState2) {
                    fragment.binding.progress.visibility = View.GONE
                }
            }
            else -> {
                val (label, dateTime) = value as Pair<TextResource, LocalDateTime?>
                val labelText = label.asString(fragment.requireContext())
                // Example: the label "Meeting" with a time formatted as "10:30" gives "Meeting -
                // 10:30"; with no dateTime the suffix is empty.
                val timeText = if (dateTime != null) {
                    " - " + fragment.timeFormatter.format(dateTime)
                } else {
                    ""
                }
                // Label and optional time suffix are drawn in different fonts
                val text = SpannableString(labelText + timeText)
                val labelTypeface = ResourcesCompat.getFont(fragment.requireContext(), 2131296264)!!
                // Spans use character offsets, so for "Meeting - 10:30" the label font covers 0 to
                // 7 and the time font covers 7 to 15.
                text.setSpan(TypefaceSpan(labelTypeface), 0, labelText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val timeTypeface = ResourcesCompat.getFont(fragment.requireContext(), 2131296260)!!
                text.setSpan(
                    TypefaceSpan(timeTypeface),
                    labelText.length,
                    labelText.length + timeText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                fragment.binding.status.text = text
            }
        }
    }
}
