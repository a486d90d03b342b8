package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

/**
 * Collects every custom crystal from the collection repository and hands each emission to the collector with
 * mode 1; suspends for as long as the flow keeps emitting.
 */
suspend fun loadMyCollectionContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.repository.getCustomCrystals()
        .collect(CollectionCollector(viewModel, 1))
}
