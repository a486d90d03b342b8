package app.presentation.handlers

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.state.AuthState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AuthFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the auth state while the screen is started: a request in progress shows the progress
 * and holds back, an error is shown in a dialog, an unverified account goes on to verify the
 * email, a verified one leaves the auth screen.
 */
class AuthLaunchBlock(
    private val fragment: AuthFragment,
    private val backCallback: OnBackPressedCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.authState.collect { state ->
            val binding = fragment.binding ?: return@collect
            val loading = state is AuthState.Loading
            backCallback.isEnabled = loading
            binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
            binding.primaryButton.isEnabled = !loading
            binding.googleButton.isEnabled = !loading
            when (state) {
                is AuthState.Error -> MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.auth_error_title)
                    .setMessage(state.message.asString(fragment.requireContext()))
                    .setPositiveButton(R.string.auth_ok, null)
                    .show()
                AuthState.Unverified -> fragment.findNavController().navigate(
                    R.id.email_registration_fragment,
                    bundleOf("onboarding" to fragment.onboarding, "isAfterOnboarding" to fragment.isAfterOnboarding),
                    NavOptions.Builder().setPopUpTo(R.id.authFragment, true).build()
                )
                AuthState.Verified -> fragment.findNavController().popBackStack(R.id.authFragment, true)
                else -> Unit
            }
        }
    }
}
