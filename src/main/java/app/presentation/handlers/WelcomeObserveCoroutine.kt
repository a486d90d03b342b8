/*
 * Passes each visibility state the view model emits to StateObserver kind 2.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.WelcomeFragment

suspend fun welcomeObserveCoroutine(fragment: WelcomeFragment) {
    fragment.viewModel.visibilityState.collect(StateObserver(fragment, 2))
}
