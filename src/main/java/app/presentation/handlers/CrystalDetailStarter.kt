/*
 * A suspend function object. On each call it passes the fragment's view lifecycle owner to W_2.k,
 * together with a new CrystalDetailObserverCoroutine for the same fragment.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import kotlinx.coroutines.CoroutineScope

class CrystalDetailStarter(
    val fragment: CrystalDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no view,
        // so invoke must run between view creation and view destruction.
        androidx.lifecycle.W_2.k(
            fragment.viewLifecycleOwner,
            CrystalDetailObserverCoroutine(fragment)
        )
    }
}
