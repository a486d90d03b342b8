package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

/**
 * Forwards each detail emission for this crystal to the detail collector in mode 2; suspends until
 * the flow completes.
 */
suspend fun observeCrystalDetailContinuation(
    viewModel: CrystalDetailViewModel,
    crystalId: String
) {
    viewModel.detailRepository.detailFlow().collect(CrystalDetailCollector(viewModel, crystalId, 2))
}
