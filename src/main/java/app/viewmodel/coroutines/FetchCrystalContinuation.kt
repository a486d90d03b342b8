package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

/**
 * Suspends while the ownership flow emits, forwarding each value to the detail collector in mode 1
 * for this crystal.
 */
suspend fun fetchCrystalContinuation(
    viewModel: CrystalDetailViewModel,
    crystalId: String
) {
    viewModel.ownershipRepository.ownershipFlow().collect(CrystalDetailCollector(viewModel, crystalId, 1))
}
