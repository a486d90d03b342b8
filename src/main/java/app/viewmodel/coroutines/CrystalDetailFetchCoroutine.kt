/*
 * Passes the item id to the view model's crystalDataSource add call, suspending until it returns.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel

internal class CrystalDetailFetchCoroutine(
    private val viewModel: CrystalDetailViewModel,
    private val itemId: String
) {
    suspend operator fun invoke() {
        viewModel.crystalDataSource.add(itemId)
    }
}
