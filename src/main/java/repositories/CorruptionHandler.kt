package repositories

import app.calendar.CalendarDependencies
import java.time.LocalDate

/** The calendar-event writing use cases (the DI's `repo.CalendarLocalRepository`): save a day's note; delete is `CalendarDeleteJob`. */
class CorruptionHandler(val dependencies: CalendarDependencies) {
    suspend fun save(date: LocalDate, notes: String) = dependencies.save(date, notes)
}
