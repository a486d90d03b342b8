package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

/**
 * Forwards each collection emission to the collection collector in mode 3; suspends until the flow
 * completes.
 */
suspend fun observeCollectionContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.collectionRepository.collectionFlow().collect(MyCollectionCollector(viewModel, 3))
}
