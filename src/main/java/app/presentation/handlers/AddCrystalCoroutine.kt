/*
 * Runs one suspending step that hands the fragment's view lifecycle owner and a new
 * AddCrystalObserver for that fragment to W_2.k.
 */
package app.presentation.handlers

import androidx.lifecycle.W_2
import app.presentation.observers.AddCrystalObserver
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalCoroutine(val fragment: AddCrystalFragment) {
	suspend fun invokeSuspend() {
		W_2.k(fragment.viewLifecycleOwner, AddCrystalObserver(fragment))
	}
}
