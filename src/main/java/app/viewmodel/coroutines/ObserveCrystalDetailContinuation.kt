package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

/**
 * Forwards each wishlist emission to the ownership collector (wishlist); suspends until
 * the flow completes.
 */
suspend fun observeCrystalDetailContinuation(
    viewModel: CrystalDetailViewModel,
    crystalId: String
) {
    viewModel.multiplexedHolder1.getAll().collect(CrystalOwnershipCollector(viewModel, crystalId, 2))
}
