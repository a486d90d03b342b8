/*
 * Runs a CalendarEventObserver for the fragment as a whenStarted block on the fragment's view
 * lifecycle, so it runs only while that lifecycle is at least started.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import app.presentation.observers.CalendarEventObserver
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

class CalendarEventCoroutine(val fragment: CalendarEventFragment) {
	suspend fun invokeSuspend() {
		fragment.viewLifecycleOwner.whenStarted(CalendarEventObserver(fragment))
	}
}
