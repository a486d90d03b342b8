/*
 * A one-argument callback for CalendarFragment. Kind 0 stores a date-to-string map on the
 * fragment, and kind 1 ignores the value and calls t0 on the secondary binding. Any other kind
 * shows an event's notes and chooses the notification images.
 */
package app.presentation.handlers

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import java.time.LocalDate

internal class CalendarUpdateHandler(val fragment: CalendarFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") run { fragment.moonPhasesByDate = value as Map<LocalDate, String> }
            1 -> run {
                fragment.binding.secondary.t0()
            }
            else -> run {
                // A null event is accepted: the notes are set from null, and both images get the
                // first resource, the same as an event whose notification is null or "None".
                val ev = value as CalendarEvent?
                fragment.binding.primary.notesText.setText(ev?.notes)
                fragment.binding.primary.notificationIcon.setImageResource(
                    if (ev?.notification == "None" || ev?.notification == null) 2131230952 else 2131230953
                )
                fragment.binding.primary.notificationToggle.setImageResource(
                    if (ev?.notification == "None" || ev?.notification == null) 2131230952 else 2131230953
                )
            }
        }
    }
}
