package app.presentation.handlers

import androidx.lifecycle.k
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

/**
 * The crystal adapter may be null and is handed on to the observe job without being checked.
 */
suspend fun collectAddCrystalState(fragment: AddCrystalFragment, crystal: MixedListAdapter?) {
    val owner = fragment.v()
    // Runs the block against the fragment's lifecycle owner.
    owner.k(AddCrystalObserveJob(fragment, crystal))
}
