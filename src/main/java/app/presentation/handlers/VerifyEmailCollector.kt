/*
 * A suspend function object that collects the fragment view model's uiState into a new
 * StateObserver, built with the fragment and 1.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.VerifyEmailFragment
import kotlinx.coroutines.CoroutineScope

class VerifyEmailCollector(
    val fragment: VerifyEmailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val observer = StateObserver(
            fragment,
            1
        )
        viewModel.uiState.collect(observer)
    }
}
