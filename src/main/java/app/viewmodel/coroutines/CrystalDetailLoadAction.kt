/*
 * Asks the crystal repository to load the crystal for one id; the load's return value is discarded
 * here.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal class CrystalDetailLoadAction(
    private val viewModel: CrystalDetailViewModel,
    private val crystalId: String
) {
    suspend operator fun invoke() {
        viewModel.crystalRepository.loadCrystal(crystalId)
    }
}
