/*
 * Feeds each item of the view model's events to a CrystalDetailEventHandler holding the nullable
 * adapter.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

suspend fun collectCrystalDetailEvents(fragment: CrystalDetailFragment, crystal: MixedListAdapter?) {
    fragment.getViewModel().events.collect(CrystalDetailEventHandler(fragment, crystal))
}
