/*
 * Sets up the collection list according to whether the view model reports the wishlist. For the
 * wishlist it sets the fragment's type to WISHLIST and observes wishListLiveData, feeding a
 * MyCollectionListCollector through a FunctionObserver. Otherwise it empties the adapter and shows
 * the placeholder message.
 */
package app.presentation.handlers

import android.view.View
import app.crystals.CollectionStatus
import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment

internal class MyCollectionWishlistCheck(val fragment: MyCollectionFragment) {
    suspend operator fun invoke() {
        if (fragment.viewModel.isInWishlist()) {
            val adapter = fragment.binding.rvMyCollection.adapter as MyCollectionAdapter
            fragment.collectionType = CollectionStatus.WISHLIST
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view registers a fresh one.
            fragment.viewModel.wishListLiveData.observe(fragment.viewLifecycleOwner, FunctionObserver(9, MyCollectionListCollector(fragment, adapter) as (Any?) -> Any?))
        } else {
            // Outside the wishlist, no state observer is attached. The rows are cleared and the
            // placeholder shows its text.
            (fragment.binding.rvMyCollection.adapter as MyCollectionAdapter).submitList(null)
            fragment.binding.layoutCollectionPlaceholder.visibility = View.VISIBLE
            fragment.binding.emptyMessage.setText(2132017202)
        }
    }
}
