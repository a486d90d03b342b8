/*
 * Coroutine body that loads the collection's refresh state from the fragment's view model and,
 * once that suspending call returns, stores it back through setRefreshState.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment
import kotlinx.coroutines.CoroutineScope

class MyCollectionRefreshJob(
    @JvmField val fragment: MyCollectionFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.viewModel
        val refreshState = model.loadRefreshState()
        fragment.viewModel.setRefreshState(refreshState)
    }
}
