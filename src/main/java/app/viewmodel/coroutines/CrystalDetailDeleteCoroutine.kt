/*
 * Removes the item with the given id through the view model's crystalDao, suspending until that
 * call returns.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal class CrystalDetailDeleteCoroutine(
    private val viewModel: CrystalDetailViewModel,
    private val itemId: String
) {
    suspend operator fun invoke() {
        viewModel.crystalDao.remove(itemId)
    }
}
