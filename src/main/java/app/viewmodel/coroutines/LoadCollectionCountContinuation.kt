package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

/**
 * Forwards each count emission to the collection collector in mode 2; never returns while the flow
 * is active.
 */
suspend fun loadCollectionCountContinuation(
    viewModel: MyCollectionViewModel
) {
    viewModel.countRepository.countFlow().collect(MyCollectionCollector(viewModel, 2))
}
