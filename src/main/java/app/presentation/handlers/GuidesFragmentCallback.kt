/*
 * Implements a callback used in two ways, chosen by mode. In the default mode it receives a
 * Category and builds a GuidesAdapter for the guides RecyclerView. That adapter gets its own
 * callback in mode 0, so search clicks from the list come back here as strings. A search then
 * navigates to the crystals screen with the term in a bundle.
 */
package app.presentation.handlers

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.crystals.Category
import app.observers.GuidesListUpdater
import app.ui.adapters.GuidesAdapter
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.GuidesFragment

// mode 0 handles a search click, any other mode sets up the guides list
class GuidesFragmentCallback(
    val fragment: GuidesFragment,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                val searchTerm = param as String?
                onSearchClickInternal(searchTerm)
            }
            else -> {
                val crystal = param as Category
                setupCrystalAdapter(crystal)
            }
        }
    }

    private fun setupCrystalAdapter(crystal: Category) {
        val application = fragment.requireActivity().application
        val adapter = GuidesAdapter(application, crystal, GuidesFragmentCallback(fragment, 0))
        val b = fragment.binding!!
        val recyclerView = b.recyclerViewGuides

        with(recyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(fragment.requireContext())
            setHasFixedSize(true)
        }

        // startItem is null when the arguments hold no such key, and it is handed to the list
        // updater unchanged.
        val startItem = fragment.requireArguments().getString("startItem")

        // The guides observer is registered only while firstLoad is false, and the flag is then
        // set, so later calls replace the adapter without adding a second observer.
        if (!fragment.firstLoad) {
            val updater = GuidesListUpdater(fragment, startItem, adapter, recyclerView, 2)
            fragment.viewModel.guides.observe(fragment.viewLifecycleOwner, Observer(updater))
            fragment.firstLoad = true
        }
    }

    private fun onSearchClickInternal(searchTerm: String?) {
        // A null term does nothing.
        if (searchTerm != null) {
            val args = HashMap<String, Any?>()
            args["searchTerm"] = searchTerm
            val navController = fragment.findNavController()
            // Navigate only when the action is reachable from the current destination
            val currentDestination = navController.currentDestination
            // Calling navigate with an action the current destination lacks would throw, so the
            // click is ignored in that case.
            if (currentDestination != null && currentDestination.getAction(R.id.action_guides_to_crystals) != null) {
                val bundle = Bundle()
                if (args.containsKey("searchTerm")) {
                    bundle.putString("searchTerm", args["searchTerm"] as String?)
                } else {
                    bundle.putString("searchTerm", null)
                }
                navController.navigate(R.id.action_guides_to_crystals, bundle, null)
            }
        }
    }
}
