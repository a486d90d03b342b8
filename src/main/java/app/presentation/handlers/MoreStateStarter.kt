package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.MoreFragment

/**
 * This suspends for as long as the signed-in flow is collected, and routes each value through the
 * mode-1 collector.
 */
suspend fun startMoreStateCollection(fragment: MoreFragment) {
    val stateFlow = fragment.viewModel.signedInState
    stateFlow.collect(MoreStateCollector(fragment, 1))
}
