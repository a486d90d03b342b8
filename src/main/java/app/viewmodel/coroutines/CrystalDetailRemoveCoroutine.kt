/*
 * Removes the item with the given id from the view model's localSource, suspending until the call
 * returns.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal class CrystalDetailRemoveCoroutine(
    private val viewModel: CrystalDetailViewModel,
    private val itemId: String
) {
    suspend operator fun invoke() {
        viewModel.localSource.remove(itemId)
    }
}
