/*
 * Called with each list from the owned-collection observer, this sets the empty placeholder to
 * visible (0) or gone (8) and then passes the list to the adapter's setItems.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment

class MyCollectionListCollector(
    private val fragment: MyCollectionFragment,
    private val adapter: MyCollectionAdapter
) : (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        // The placeholder is only shown while the collection is empty
        fragment.binding.layoutCollectionPlaceholder.setVisibility(if (list.isEmpty()) 0 else 8)
        adapter.setItems(list)
    }
}
