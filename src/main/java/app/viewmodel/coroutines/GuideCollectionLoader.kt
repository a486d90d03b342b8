/*
 * Collects the customer-info flow into a StateObserver in mode 4, suspending for as long as that
 * flow keeps emitting.
 */
package app.viewmodel.coroutines

import app.presentation.handlers.StateObserver
import com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel

class GuideCollectionLoader(private val viewModel: GuideCollectionViewModel) {
    suspend fun load() {
        viewModel.guideCollectionLoader.observeCustomerInfo().collect(StateObserver(viewModel,4))
    }
}
