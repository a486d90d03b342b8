/*
 * Loads one crystal by id from the model's api and passes each emitted value to a
 * CrystalDetailCollector, which receives this coroutine scope and the model.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.CoroutineScope

// ==========================================
// CRYSTAL DETAIL VIEW MODEL COROUTINES
// ==========================================

internal suspend fun CoroutineScope.CrystalDetailCollectContinuation(model: CrystalDetailViewModel, crystalId: String) {
    model.api.getCrystal(crystalId)
        .collect(CrystalDetailCollector(this, model))
}
