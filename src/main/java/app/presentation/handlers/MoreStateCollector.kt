package app.presentation.handlers

import android.util.Log
import androidx.navigation.fragment.findNavController
import app.dialogs.DialogUtils
import app.states.MoreViewState
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The mode picks how each value is read: 0 and 1 cast it to Boolean, and any other mode casts it
 * to MoreViewState. A value of the wrong type throws ClassCastException.
 */
class MoreStateCollector(private val fragment: MoreFragment, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val isSignedIn = value as Boolean
                    // In mode 0 the signed-in value is written to the loading field as is.
                    fragment.loading = isSignedIn
            }

            1 -> {
                val isDeviceOffline = value as Boolean
                    // In mode 1 the offline value is written to the loaded field as is.
                    fragment.loaded = isDeviceOffline
            }

            else -> {
                val state = value as MoreViewState
                    Log.d("More", "MoreViewState: $state")

                    when (state) {
                        is MoreViewState.Dismissed -> {
                            // Both Dismissed and Finished leave the screen by popping the back
                            // stack.
                            fragment.findNavController().popBackStack()
                        }

                        is MoreViewState.LoadingState -> {
                            fragment.updateLoadingState(true)
                        }

                        is MoreViewState.Finished -> {
                            fragment.findNavController().popBackStack()
                        }

                        is MoreViewState.ErrorState -> {
                            // The loading indicator is turned off before the alert is shown, so it
                            // does not stay visible behind the dialog.
                            fragment.updateLoadingState(false)
                            val errorMessage = state.message.resolve(fragment.requireContext())
                            DialogUtils.showAlert(
                                context = fragment.requireContext(),
                                title = fragment.getString(R.string.error),
                                message = errorMessage,
                                positiveButtonText = fragment.getString(R.string.ok_button),
                                negativeButtonText = null,
                                onPositiveClick = { },
                                onNegativeClick = null
                            )
                        }

                        is MoreViewState.ReadyState -> {
                            fragment.updateLoadingState(false)
                        }

                        is MoreViewState.ErrorDialog -> {
                            // Show error dialog and allow retry
                            val errorMessage = state.message.resolve(fragment.requireContext())
                            DialogUtils.showAlert(
                                context = fragment.requireContext(),
                                title = fragment.getString(R.string.error),
                                message = errorMessage,
                                positiveButtonText = fragment.getString(R.string.ok_button),
                                negativeButtonText = null,
                                onPositiveClick = { fragment.viewModel.dismissError() },
                                onNegativeClick = null
                            )
                        }

                        is MoreViewState.SuccessState -> {
                            fragment.updateLoadingState(false)
                            val successMessage = state.message.resolve(fragment.requireContext())
                            DialogUtils.showAlert(
                                context = fragment.requireContext(),
                                title = fragment.getString(R.string.success),
                                message = successMessage,
                                positiveButtonText = fragment.getString(R.string.ok_button),
                                negativeButtonText = null,
                                onPositiveClick = { },
                                onNegativeClick = null
                            )
                        }
                    }
            }
        }
    }
}
