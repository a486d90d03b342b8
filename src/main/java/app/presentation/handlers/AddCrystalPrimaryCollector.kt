/*
 * Sends every value of the add-crystal primary state to a new ListAdapterCollector built with
 * filterRequest and 2.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal suspend fun collectAddCrystalPrimary(fragment: AddCrystalFragment, filterRequest: MixedListAdapter) {
    fragment.viewModel.primaryState.collect(ListAdapterCollector(filterRequest, 2))
}
