package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel

/**
 * Collection runs until the calling coroutine is cancelled, since the user flow is collected
 * directly.
 */
class MoreUserLoader(private val viewModel: MoreViewModel) {
    // Starts the collection of the UserSession's current user flow.
    suspend fun load() {
        // Feeds every emitted user state into the anonymous-state collector.
        viewModel.userSession.currentUserFlow().collect(MoreUserCollector(viewModel,mode=0))
    }
}
