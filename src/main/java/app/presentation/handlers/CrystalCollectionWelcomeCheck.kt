package app.presentation.handlers

import app.navigation.NavigationHelper
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import kotlinx.coroutines.flow.first

/**
 * Opens the welcome screen only when the stored flag says it has not been shown. first() suspends
 * until the flag flow emits once.
 */
suspend fun showWelcomePageIfNotShown(fragment: CrystalCollectionFragment) {
    val viewModel = fragment.getViewModel()
    val crystals = viewModel.useCases.repository.localDataSource.getWelcomePageHasShown().first()
    if (!crystals) {
        NavigationHelper.navigatorFor(fragment).navigate(
            R.id.action_my_crystal_collection_to_crystal_collection_welcome,
            null,
            null
        )
    }
}
