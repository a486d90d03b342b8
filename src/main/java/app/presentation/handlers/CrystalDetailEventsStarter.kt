package app.presentation.handlers

import androidx.lifecycle.k
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

/**
 * The possibly null crystal adapter is passed through unchanged to the event collector.
 */
suspend fun startCrystalDetailEvents(fragment: CrystalDetailFragment, crystal: MixedListAdapter?) {
    val owner = fragment.v()
    // Runs the block against the fragment's lifecycle owner.
    owner.k { collectCrystalDetailEvents(fragment, crystal) }
}
