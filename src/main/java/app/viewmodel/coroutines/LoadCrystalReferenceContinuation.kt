/*
 * Forwards each emission of this crystal's reference flow to the reference collector in mode 2.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

suspend fun loadCrystalReferenceContinuation(
    viewModel: CrystalDetailViewModel,
    crystalId: String
) {
    viewModel.referenceRepository.referenceFlow(crystalId).collect(CrystalReferenceCollector(viewModel, 2))
}
