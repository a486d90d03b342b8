package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel

class FilterPrefsJob(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        val flow = viewModel.collectionRepository.getSharedCollections()
        // Kind 2 routes the owned crystals through the shared filter handler.
        val handler = FilterResultHandler(viewModel = viewModel, kind = 2)
        flow.collect(handler)
    }
}
