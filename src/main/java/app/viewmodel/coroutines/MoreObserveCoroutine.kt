/*
 * Collects the user session flow into a MoreUserCollector built with 2, suspending until that flow
 * ends.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel

internal class MoreObserveCoroutine(
    private val viewModel: MoreViewModel
) {
    suspend operator fun invoke() {
        viewModel.userSession.sessionFlow().collect(
            MoreUserCollector(viewModel, 2)
        )
    }
}
