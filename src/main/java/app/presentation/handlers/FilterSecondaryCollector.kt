/*
 * Sends every value of the filter secondary state to a new ListAdapterCollector built with
 * filterRequest and 8.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

internal suspend fun collectFilterSecondary(fragment: FilterFragment, filterRequest: MixedListAdapter) {
    fragment.viewModel.secondaryState.collect(ListAdapterCollector(filterRequest, 8))
}
