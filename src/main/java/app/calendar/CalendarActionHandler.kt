/*
 * Delegates every action to a refresh of the held calendar state.
 */
package app.calendar

class CalendarActionHandler (
    val calendarState: CalendarState
) {
    fun onAction() {
        calendarState.refresh()
    }
}
