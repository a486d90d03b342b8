/*
 * Forwards every item-repository emission to the collection collector in mode 4, suspending while
 * it emits.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

suspend fun observeCollectionItemsContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.itemRepository.getAll().collect(CollectionCollector(viewModel, 4))
}
