/*
 * Serves two roles selected by kind: 0 handles the filter screen's fragment result and applies the
 * chosen filters to the collection, and any other kind compares two collection items by localized
 * name for sorting.
 */
package app.presentation.handlers

import android.os.Build
import android.os.Bundle
import android.util.Log
import app.crystal.ui.FilterableOriginalCrystalCollectionItemViewModel
import app.crystals.FilterData
import app.di.viewmodel.PackageCompat
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import java.text.Collator
import java.util.Locale

class FilterResultListener(
    private val fragment: CrystalCollectionFragment,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // Fragment result carrying the filter data
                val requestKey = arg1 as String
                val result = arg2 as Bundle
                // SDK levels above 33 read the parcelable through PackageCompat and older ones use
                // the key-based getParcelable; a missing value falls back to a default
                // FilterData().
                val filterData = if (Build.VERSION.SDK_INT > 33) {
                    PackageCompat.getFilterData(result) as FilterData?
                } else {
                    result.getParcelable<FilterData>("filterData")
                } ?: FilterData()

                Log.e("CrystalCollection", "FragmentListener filterData: $filterData")

                // Set dataState in ViewModel
                fragment.getViewModel().dataState = filterData

                // An item passes only if, for every category with a non-empty filter set, it
                // contains all the selected values; empty sets impose nothing. Example: a chakras
                // filter of {A, B} rejects an item with {A} and keeps one with {A, B, C}.
                fragment.getViewModel().buildItems().filter { item ->
                    if (filterData.chakras.isNotEmpty() && !item.chakras.containsAll(filterData.chakras)) {
                        return@filter false
                    }
                    if (filterData.properties.isNotEmpty() && !item.properties.containsAll(filterData.properties)) {
                        return@filter false
                    }
                    if (filterData.zodiacs.isNotEmpty() && !item.zodiacs.containsAll(filterData.zodiacs)) {
                        return@filter false
                    }
                    if (filterData.planets.isNotEmpty() && !item.planets.containsAll(filterData.planets)) {
                        return@filter false
                    }
                    if (filterData.elements.isNotEmpty() && !item.elements.containsAll(filterData.elements)) {
                        return@filter false
                    }
                    true
                }.run {
                    val filtered = ArrayList(this)
                    fragment.getViewModel().visibleItems.value = filtered
                    // The visible list and the full list receive the same filtered copy, so
                    // allItems also holds only the matching items.
                    fragment.getViewModel().allItems.value = filtered
                }
                return Unit
            }
            else -> {
                // Comparator: compares items by their localized crystal names
                val object1 = arg1 as FilterableOriginalCrystalCollectionItemViewModel
                val object2 = arg2 as FilterableOriginalCrystalCollectionItemViewModel
                // A Collator with the default locale orders names by language rules rather than
                // raw char codes; requireContext throws if the fragment is detached.
                val collator = Collator.getInstance(Locale.getDefault())
                return collator.compare(
                    object1.crystalName.asString(fragment.requireContext()),
                    object2.crystalName.asString(fragment.requireContext())
                )
            }
        }
    }
}
