/*
 * Prepares the my-collection screen: the add-crystal row is always shown. Then either the owned
 * collection is observed through MyCollectionListCollector, or, when the view model reports no
 * items, the list is cleared and the empty message is shown once.
 */
package app.presentation.handlers

import app.crystals.CollectionStatus
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment

class MyCollectionLoader(private val fragment: MyCollectionFragment) {

    suspend fun collectData() {
        fragment.binding.llAddNewCrystal.visibility = android.view.View.VISIBLE
        if (fragment.viewModel.hasItems()) {
            // The RecyclerView must already hold a MyCollectionAdapter, or this cast throws.
            val adapter = fragment.binding.rvMyCollection.adapter as MyCollectionAdapter
            fragment.collectionType = CollectionStatus.OWN
            // collectionType is set to OWN before observing, and observing with the view lifecycle
            // owner stops updates once the fragment's view is destroyed.
            fragment.viewModel.collectionItems.observe(fragment.viewLifecycleOwner, FunctionObserver(9, MyCollectionListCollector(fragment, adapter) as (Any?) -> Any?))
        } else {
            // Without items nothing is observed; the rows are cleared and the placeholder is made
            // visible (0 is View.VISIBLE) with the empty-collection message.
            (fragment.binding.rvMyCollection.adapter as MyCollectionAdapter).submitList(null)
            fragment.binding.layoutCollectionPlaceholder.setVisibility(0)
            fragment.binding.emptyMessage.setText(R.string.your_collection_is_empty)
        }
    }
}
