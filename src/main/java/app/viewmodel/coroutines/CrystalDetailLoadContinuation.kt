/*
 * Loads one crystal's detail by passing its id to the view model's detail source.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal suspend fun crystalDetailLoadContinuation(model: CrystalDetailViewModel, crystalId: String) {
    model.crystalDetailSource.load(crystalId)
}
