/*
 * Sends every value of the add-crystal secondary state to a new ListAdapterCollector built with
 * filterRequest and 3.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal suspend fun collectAddCrystalSecondary(fragment: AddCrystalFragment, filterRequest: MixedListAdapter) {
    fragment.viewModel.secondaryState.collect(ListAdapterCollector(filterRequest, 3))
}
