package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel

/**
 * Collects the user state flow of `calendarRepository` for the lifetime of
 * the coroutine.
 */
internal class MoreInitJob(private val viewModel: MoreViewModel) {
    /**
     * Coroutine body. Forwards each emission of `calendarRepository.user` to
     * [MoreUserCollector]; never returns.
     */
    suspend fun run(): Nothing {
        // Runs until the coroutine is cancelled; each user emission goes to the collector with tag
        // 1.
        viewModel.calendarRepository.user.collect(
            MoreUserCollector(viewModel, 1)
        )
    }
}
