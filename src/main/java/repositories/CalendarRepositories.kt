package repositories

import app.calendar.CalendarDependencies

/** The calendar-event reading use cases (the DI's `repo.CalendarRepositories`): the events of a year range. */
class CalendarRepositories(val dependencies: CalendarDependencies) {
    fun yearRangeFlow(startYear: Int, endYear: Int) = dependencies.yearRangeFlow(startYear, endYear)
}
