/*
 * Collects the model's thumbnailSource.lastShowedBook flow with a type-0 collector, so each
 * emitted list sets isFavourite for crystalId.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal suspend fun CrystalStatusLoadContinuation(model: CrystalDetailViewModel, crystalId: String) {
    model.thumbnailSource.lastShowedBook
        .collect(CrystalOwnershipCollector(model, crystalId, 0))
}
