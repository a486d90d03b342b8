package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

/**
 * Suspends while the ownership flow emits, forwarding each value to the ownership collector (owned)
 * for this crystal.
 */
suspend fun fetchCrystalContinuation(
    viewModel: CrystalDetailViewModel,
    crystalId: String
) {
    viewModel.multiTypeHolder.getAll().collect(CrystalOwnershipCollector(viewModel, crystalId, 1))
}
