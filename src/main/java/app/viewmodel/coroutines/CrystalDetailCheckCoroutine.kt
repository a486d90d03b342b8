/*
 * Reads the login flag once and stores it as the view model's imageList value.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.flow.first

internal class CrystalDetailCheckCoroutine(
    private val viewModel: CrystalDetailViewModel
) {
    suspend operator fun invoke() {
                viewModel.imageList.value = viewModel.resourceProvider.repository.isLoggedIn.first()
    }
}
