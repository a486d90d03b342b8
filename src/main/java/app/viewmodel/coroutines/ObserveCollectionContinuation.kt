/*
 * Forwards every collection-repository emission to the collection collector in mode 3, suspending
 * while it emits.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

suspend fun observeCollectionContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.collectionRepository.getAll().collect(CollectionCollector(viewModel, 3))
}
