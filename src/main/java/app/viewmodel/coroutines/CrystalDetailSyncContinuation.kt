/*
 * Drops the entry for one crystal id from the view model's multiplexed holder.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal suspend fun crystalDetailSyncContinuation(model: CrystalDetailViewModel, crystalId: String) {
    model.multiplexedHolder.remove(crystalId)
}
