package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel

class FilterResetJob(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        val flow = viewModel.collectionRepository.getFavoriteFlow()
        // Kind 3 routes the wishlist through the shared filter handler.
        val handler = FilterResultHandler(viewModel = viewModel, kind = 3)
        flow.collect(handler)
    }
}
