package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.VerifyEmailFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Starts VerifyEmailCollector against the view lifecycle owner, so collection follows the view's
 * lifecycle.
 */
class VerifyEmailStarter(
    val fragment: VerifyEmailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        androidx.lifecycle.W_2.k(
            fragment.viewLifecycleOwner,
            VerifyEmailCollector(fragment)
        )
    }
}
