/*
 * Runs the calendar state collection each time the fragment's view reaches STARTED, and cancels it
 * when the view drops below STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

suspend fun CalendarStartCoroutine(calendarFragment: CalendarFragment) {
    calendarFragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED, {CalendarLoadCoroutine(calendarFragment)})
}
