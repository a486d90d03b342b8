/*
 * Empty interface; HiltBaseFragment casts its component to it for variant 0.
 */
package app.presentation.handlers;

public interface CalendarComponent {
}
