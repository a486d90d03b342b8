/*
 * Suspends collecting the user data source's changes, reloading the collection's refresh state on
 * each emitted change.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

internal class CollectionRefreshAction(
    private val viewModel: MyCollectionViewModel
) {
    suspend operator fun invoke() {
        viewModel.userRepository.dataSource.changes.collect(CollectionCollector(viewModel, 0))
    }
}
