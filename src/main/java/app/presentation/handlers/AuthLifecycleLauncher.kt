package app.presentation.handlers

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.AuthFragment

/**
 * Lifecycle launcher for AuthFragment
 */
class AuthLifecycleLauncher(
    private val fragment: AuthFragment,
    private val backCallback: OnBackPressedCallback
) {
    /**
     * Runs the block only while the view lifecycle is at least STARTED (the served lifecycle has no
     * whenStarted: repeatOnLifecycle stops it below that and starts it again on return).
     */
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { AuthLaunchBlock(fragment, backCallback)(this) }
    }
}
