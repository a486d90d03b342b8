/*
 * Runs CrystalDetailLoadingCoroutine for the fragment through the view lifecycle owner's k call.
 */
package app.presentation.handlers

import androidx.lifecycle.k
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import kotlinx.coroutines.CoroutineScope

class CrystalDetailLoader(val fragment: CrystalDetailFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.k(CrystalDetailLoadingCoroutine(fragment))
    }
}
