package app.presentation.handlers

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.AuthFragment

/**
 * Lifecycle launcher for AuthFragment
 */
class AuthLifecycleLauncher(
    private val fragment: AuthFragment,
    private val backCallback: OnBackPressedCallback
) {
    /**
     * whenStarted runs the block only while the view lifecycle is at least STARTED, pausing it
     * below that and cancelling it when the lifecycle is destroyed.
     */
    suspend fun start() {
        fragment.viewLifecycleOwner.whenStarted(AuthLaunchBlock(fragment, backCallback))
    }
}
