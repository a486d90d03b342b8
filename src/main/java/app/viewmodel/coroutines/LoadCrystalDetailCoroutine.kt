/*
 * Loads the logged-in user's custom version of a crystal and merges it into the detail view model
 * through a mode-0 CrystalDetailCollector. Logged-out users get no request.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import app.crystals.Crystal
import kotlinx.coroutines.flow.first

class LoadCrystalDetailCoroutine(
    private val viewModel: CrystalDetailViewModel,
    private val type: Crystal
) {
    suspend fun invoke() {
        // Reads the login state once. A later sign-in does not start a load.
        val loggedIn = viewModel.resourceProvider.repository.isLoggedIn.first()
        if (loggedIn) {
            // Collecting suspends invoke until the crystal flow completes.
            viewModel.crystalApi2
                .getCustomCrystal(type)
                .collect(CrystalDetailCollector(viewModel, 0))
        }
    }
}
