/*
 * Drives one of five sections of the crystal detail screen from a list flow: each emitted list
 * sets the visibility of that section's title, list and divider, then goes to the section's
 * MixedListAdapter. The constructor's kind picks the section once, so each flow needs its own
 * handler instance.
 */
package app.presentation.handlers

import android.view.View
import app.ui.adapters.MixedListAdapter
import app.ui.adapters.SortComparator
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows or hides one section of the crystal detail screen depending on whether
 * its list is empty, and hands the list to the section's adapter.
 */
class CrystalDetailEventHandler(
    private val fragment: CrystalDetailFragment,
    private val adapter: MixedListAdapter,
    private val kind: Int
) : FlowCollector<List<Any?>> {
    override suspend fun emit(args: List<Any?>) {
        // The !! throws if the fragment's binding is null, so this must only be collected while
        // the view exists.
        val binding = fragment.binding!!
        // An empty list hides the whole section, title and divider included, rather than leaving
        // an empty list visible.
        val visibility = if (args.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Kind 0 is chakras, 1 elements, 2 planets, 3 properties, and any other value falls
        // through to zodiacs.
        when (kind) {
            0 -> {
                binding.textChakrasTitle.visibility = visibility
                binding.recyclerChakras.visibility = visibility
                binding.dividerPropertiesChakras.visibility = visibility
                adapter.setItems(args)
            }
            1 -> {
                binding.textElementsTitle.visibility = visibility
                binding.recyclerElements.visibility = visibility
                binding.dividerPlanetsElements.visibility = visibility
                adapter.setItems(args)
            }
            2 -> {
                binding.textPlanetsTitle.visibility = visibility
                binding.recyclerPlanets.visibility = visibility
                binding.dividerZodiacsPlanets.visibility = visibility
                adapter.setItems(args)
            }
            // The properties section has no divider, and its list is sorted first; sortedWith
            // returns a new sorted list, leaving the emitted list untouched.
            3 -> {
                binding.textPropertiesTitle.visibility = visibility
                binding.recyclerProperties.visibility = visibility
                adapter.setItems(
                    args.sortedWith(SortComparator(adapter, 1))
                )
            }
            else -> {
                binding.textZodiacsTitle.visibility = visibility
                binding.recyclerZodiacs.visibility = visibility
                binding.dividerChakrasZodiac.visibility = visibility
                adapter.setItems(args)
            }
        }
    }
}
