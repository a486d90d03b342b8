/*
 * Checks FilterViewModel's live match count as chakra and element filters are toggled. It also
 * checks the filter data built from the selection, and that clearing plus refresh restores the
 * full count. Expected counts come from running the same ZodiacMapper over every built-in crystal,
 * so the test holds whatever the attribute tables contain. The view model sits on a fresh
 * CollectionRepository, and one FilterRefreshHandler fills two of its slots.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.realm.RealmManager
import app.resources.ResourceLookup
import auth.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refresh.FilterRefreshHandler
import repository.CollectionRepository
import util.ValidatorProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterViewModelTest {
    /**
     * Passed into the view model and reused here to compute the expected counts.
     */
    private val crystals = ZodiacMapper(10)

    private fun viewModel(): FilterViewModel {
        val repository = CollectionRepository(RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient()))
        val reset = FilterRefreshHandler()
        return FilterViewModel(
            ResourceLookup(9), crystals, ValidatorProvider(10), repository, ImageSource(repository),
            reset, reset, ValidatorProvider(11), ResourceLookup(11), ZodiacMapper(12), SavedStateHandle()
        )
    }

    /**
     * Every Crystal except OTHER; after clearing and refresh the match count must equal the size
     * of this list.
     */
    private fun builtIn() = Crystal.values().filter { it != Crystal.OTHER }

    @Test
    fun countsNarrowWithEachAttributeAndClearResets() {
        val vm = viewModel()
        // Filters are found by their display label and toggled by their uuid.
        val heart = vm.chakraFilters.value.first { it.stringValue == Chakra.HEART.label }
        vm.toggleChakraFilter(heart.uuid)
        // Example: if 8 built-in crystals list HEART among their chakras, matchingCountFlow must
        // read 8. The positive check keeps the assertion from passing on an empty match.
        val withHeart = builtIn().count { Chakra.HEART in crystals.chakrasFor(it) }
        assertTrue(withHeart > 0)
        assertEquals(withHeart, vm.matchingCountFlow.value)

        val water = vm.elementFilters.value.first { it.stringValue == Element.WATER.label }
        vm.toggleElementFilter(water.uuid)
        // The expected count joins both attributes with AND, so adding a filter can only narrow
        // the result; the strict check requires WATER to exclude at least one HEART crystal.
        val both = builtIn().count { Chakra.HEART in crystals.chakrasFor(it) && Element.WATER in crystals.elementsFor(it) }
        assertEquals(both, vm.matchingCountFlow.value)
        assertTrue(both < withHeart)
        // One selected chakra plus one selected element gives 2 active filters.
        assertEquals(2, vm.activeFilterCountFlow.value)

        val data = vm.buildFilter()
        assertEquals(listOf(Chakra.HEART), data.chakras)
        assertEquals(listOf(Element.WATER), data.elements)
        assertEquals(2, data.totalSize())

        // clearSelections() empties the built filter at once, but the count is only asserted after
        // refresh().
        vm.clearSelections()
        assertEquals(0, vm.buildFilter().totalSize())
        vm.refresh()
        assertEquals(builtIn().size, vm.matchingCountFlow.value)
    }
}
