package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel
import kotlinx.coroutines.flow.first

/**
 * Sets `isMoonMode` of [CrystalCollectionViewModel] from the first value of
 * `repository.observeCustomerInfo()` (premium), falling back to false.
 */
internal class CrystalCollectionLoadJob(private val viewModel: CrystalCollectionViewModel) {
    /** Coroutine body. */
    suspend fun run() {
        // Reads only the first emission, so later moon mode changes are ignored; null data becomes
        // false.
        viewModel.isMoonMode.value =
            viewModel.repository.observeCustomerInfo().first()
                .data ?: false
    }
}
