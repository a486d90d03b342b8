package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

/**
 * Forwards each favourites emission to the collection collector in mode 2; never returns while the flow
 * is active.
 */
suspend fun loadCollectionCountContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.countRepository.lastShowedBook.collect(CollectionCollector(viewModel, 2))
}
