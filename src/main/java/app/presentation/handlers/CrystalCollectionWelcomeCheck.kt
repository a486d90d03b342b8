/*
 * Reads the first value of the view model's welcome-page flag and, only when it is false,
 * navigates from the crystal collection to its welcome screen.
 */
package app.presentation.handlers

import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import kotlinx.coroutines.flow.first

suspend fun showWelcomePageIfNotShown(fragment: CrystalCollectionFragment) {
    val viewModel = fragment.getViewModel()
    // This must run in a coroutine: first() suspends until the flow emits once, then stops
    // collecting.
    val crystals = viewModel.welcomePageHasShown().first()
    if (!crystals) {
        NavigationHelper.findNavController(fragment).navigate(
            R.id.action_my_crystal_collection_to_crystal_collection_welcome,
            null,
            null
        )
    }
}
