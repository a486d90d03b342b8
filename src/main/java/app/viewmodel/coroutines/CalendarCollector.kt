/*
 * Applies values emitted by calendar flows to a CalendarViewModel, with a mode fixed at
 * construction deciding how each value is cast and used. Mode 0 stores a loaded list of calendar
 * events and clears the starting flag. Mode 1 takes a selected LocalDate, looks up a moon-phase
 * entry and (in moon mode) a zodiac start on that same day, and from them sets the header, title,
 * icons, times and visibility state. Any other mode ignores the list it receives and re-selects
 * the date held in selectedDateFlow. Mode 1 reads moonPhasesByDate, moonModeFlow and
 * moonZodiacStartDates, so their current values decide the result.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import app.common.StringResource

class CalendarCollector(private val viewModel: CalendarViewModel, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> { // Events loaded for the requested year range
                @Suppress("UNCHECKED_CAST")
                viewModel.calendarEvents.value = value as List<CalendarEvent>
                // The starting flag is cleared only after the events are stored, so anything that
                // reacts to it already sees the new list.
                viewModel.starting.value = false
            }
            1 -> { // A new day was selected
                val date = value as LocalDate
                // The view model's own selection logic runs first with the same date, before the
                // header and title state below are derived.
                CalendarViewModel.selectEventForDate(viewModel, date)
                // Converts the date to local midnight in the system zone, so 2024-03-05 becomes
                // 00:00 on 5 March.
                val selectedDate = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())
                val calendar = Calendar.getInstance().apply { time = selectedDate }
                val compareCalendar = Calendar.getInstance()
                val eventsInRangeMap = viewModel.moonPhasesByDate.value

                // Matches on day of year plus year, so any time within the selected day counts: an
                // entry at 2024-03-05T14:30 matches 2024-03-05, while 2023-03-05 fails the year
                // check; compareCalendar is reused and overwritten for each entry.
                val matchingEventEntry = eventsInRangeMap.entries.find { (date, _) ->
                    compareCalendar.time = date
                    calendar.get(Calendar.DAY_OF_YEAR) == compareCalendar.get(Calendar.DAY_OF_YEAR) &&
                            calendar.get(Calendar.YEAR) == compareCalendar.get(Calendar.YEAR)
                }?.toPair()
                val eventDate: Date? = matchingEventEntry?.first
                val firstEventDate = eventDate?.let { it.toInstant() }
                val isInMoonMode = viewModel.moonModeFlow.value == true
                // Outside moon mode there is no zodiac entry, which later selects the default
                // title and a null selectedDay.
                val selectedZodiacEntry = if (isInMoonMode) {
                    val zone = ZoneId.systemDefault()
                    viewModel.moonZodiacStartDates.value.entries.firstOrNull { (start, _) ->
                        start.atZone(zone).toLocalDate().isEqual(date)
                    }?.toPair()
                } else null

                val currentSign = if (isInMoonMode && viewModel.moonModeFlow.value == true) {
                    // With no moon entry that day, the sign is looked up for the selected day's
                    // midnight instead.
                    viewModel.findSignForDate(eventDate ?: selectedDate)
                } else null

                viewModel.currentSign = currentSign

                val zodiacIconRes = currentSign?.let { viewModel.zodiacResourceMapper.zodiacIconRes(it) }
                viewModel.moonPhaseState.value = zodiacIconRes

                viewModel.headerResId.value = viewModel.getDateLabel(selectedDate, matchingEventEntry)
                viewModel.loadingState.value = firstEventDate?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                // Visible only for today or a later day that also has a moon-event time.
                viewModel.isCalendarVisible.value = date >= LocalDate.now() && viewModel.loadingState.value != null
                // postValue queues these updates, so they can arrive after the values set directly
                // above.
                viewModel.subtitleResId.postValue(viewModel.headerResId.value)
                viewModel.errorMessage.postValue(viewModel.loadingState.value)
                viewModel.selectedSign = selectedZodiacEntry?.second
                viewModel.selectedSignState.value =
                    selectedZodiacEntry?.second?.let { viewModel.zodiacResourceMapper.zodiacIconRes(it) }
                viewModel.titleResId.value = if (selectedZodiacEntry != null) StringResource(
                    viewModel.zodiacResourceMapper.zodiacTitleRes(selectedZodiacEntry.second))
                else StringResource(R.string.text_select_day_event)
                viewModel.selectedDay.value =
                    (selectedZodiacEntry?.first?.atZone(ZoneId.systemDefault())?.toLocalDateTime())
                // Cleared here; the branch below sets it back to true when the zodiac start comes
                // first.
                viewModel.isLoading.value = false

                // The zodiac period started before the moon event: show both in swapped order
                if (firstEventDate != null && selectedZodiacEntry != null) {
                    // Example: zodiac start 08:00 and moon event 15:00 on the same day makes the
                    // zodiac earlier, so header and icon switch to the zodiac, loadingState gets
                    // 08:00, selectedDay gets 15:00, and the calendar is hidden.
                    selectedZodiacEntry.first.let { zodiacDate ->
                        if (zodiacDate.isBefore(firstEventDate)) {
                            viewModel.isLoading.value = true
                            viewModel.isCalendarVisible.value = false
                            viewModel.moonPhaseState.value = viewModel.zodiacResourceMapper.zodiacIconRes(selectedZodiacEntry.second)
                            viewModel.headerResId.value = StringResource(viewModel.zodiacResourceMapper.zodiacTitleRes(selectedZodiacEntry.second))
                            viewModel.loadingState.value = zodiacDate.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                            viewModel.selectedSignState.value = currentSign?.let { viewModel.zodiacResourceMapper.zodiacIconRes(it) }
                            viewModel.titleResId.value = viewModel.getDateLabel(selectedDate, matchingEventEntry)
                            viewModel.selectedDay.value = firstEventDate.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                        }
                    }
                }
            }
            else -> { // Events changed: re-select the current day
                @Suppress("UNCHECKED_CAST")
                val events = value as List<CalendarEvent>
                // The cast fails if selectedDateFlow holds null or anything other than a
                // LocalDate.
                CalendarViewModel.selectEventForDate(viewModel, viewModel.selectedDateFlow.value as LocalDate)
            }
        }
    }
}
