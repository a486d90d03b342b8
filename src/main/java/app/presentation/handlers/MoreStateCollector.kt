package app.presentation.handlers

import android.util.Log
import androidx.navigation.fragment.findNavController
import app.dialogs.DialogUtils
import states.ErrorState
import states.InvalidInputState
import states.LoadingState
import states.MoreUiState
import states.ReadyState
import states.SuccessState
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The mode picks how each value is read: 0 and 1 cast it to Boolean, and any other mode casts it
 * to MoreUiState. A value of the wrong type throws ClassCastException.
 */
class MoreStateCollector(private val fragment: MoreFragment, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val isLoading = value as Boolean
                    // Mode 0: the view model's loading flag.
                    fragment.loading = isLoading
            }

            1 -> {
                val isSignedIn = value as Boolean
                    // Mode 1: whether a user is signed in (the account item opens account settings).
                    fragment.loaded = isSignedIn
            }

            else -> {
                val state = value as MoreUiState
                    Log.d("More", "MoreUiState: $state")

                    when (state) {
                        is LoadingState -> {
                            MoreFragment.setLoading(fragment, true)
                        }

                        is SuccessState -> {
                            // Signed out or account deleted: the account screen closes.
                            MoreFragment.setLoading(fragment, false)
                            fragment.findNavController().popBackStack()
                        }

                        is ErrorState -> {
                            // The loading indicator is turned off before the alert is shown, so it
                            // does not stay visible behind the dialog.
                            MoreFragment.setLoading(fragment, false)
                            val errorMessage = state.errorMessage.resolve(fragment.requireContext())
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

                        is ReadyState -> {
                            MoreFragment.setLoading(fragment, false)
                        }

                        is InvalidInputState -> {
                            // A missing navigation argument: shown, then dismissed back to ready.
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
                    }
            }
        }
    }
}
