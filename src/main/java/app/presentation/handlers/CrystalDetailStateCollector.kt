package app.presentation.handlers

import androidx.lifecycle.k
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

/**
 * The crystal adapter may be null and is handed on to the job without being checked.
 */
suspend fun collectCrystalDetailState(fragment: CrystalDetailFragment, crystal: MixedListAdapter?) {
    val owner = fragment.v()
    // Runs the block against the fragment's lifecycle owner.
    owner.k(CrystalDetailObserveJob(fragment, crystal))
}
