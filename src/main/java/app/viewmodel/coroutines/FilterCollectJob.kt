package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel

class FilterCollectJob(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        val flow = viewModel.collectionRepository.getUserCollectionsIds()
        // Kind 1 routes the favourites through the shared filter handler.
        val handler = FilterResultHandler(viewModel = viewModel, kind = 1)
        flow.collect(handler)
    }
}
