package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

/**
 * Forwards each items emission to the collection collector in mode 4; suspends until the flow
 * completes.
 */
suspend fun observeCollectionItemsContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.itemRepository.itemsFlow().collect(MyCollectionCollector(viewModel, 4))
}
