package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

// Collects the name input source while the view lifecycle is started
suspend fun addCrystalLaunchCollector(fragment: AddCrystalFragment) {
    // whenStarted suspends the collection while the view is below STARTED, so no input is handled
    // off-screen.
    fragment.viewLifecycleOwner.whenStarted {
        fragment.viewModel.nameInputSource.collect { message ->
            fragment.addCrystalObserver(message)
        }
    }
}
