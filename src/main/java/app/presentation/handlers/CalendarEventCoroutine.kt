package app.presentation.handlers

import androidx.lifecycle.W_2
import app.presentation.observers.CalendarEventObserver
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

class CalendarEventCoroutine(val fragment: CalendarEventFragment) {
	suspend fun invokeSuspend() {
		// The observer is tied to the view lifecycle, not the fragment's own lifecycle.
		W_2.k(fragment.viewLifecycleOwner, CalendarEventObserver(fragment))
	}
}
