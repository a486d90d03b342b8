/*
 * Builds display items for every built-in crystal except OTHER and keeps the subset being shown in
 * visibleItems, which starts as the full list. filterItems replaces that subset by rebuilding
 * every item and keeping only the ones whose ids match. shouldShowReviewPrompt reads the login
 * state and a stored startup count to decide whether a review prompt is due.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.StringResource
import app.crystal.ui.FilterableOriginalCrystalCollectionItemViewModel
import app.crystals.Crystal
import app.crystals.FilterData
import app.model.attributes.ZodiacMapper
import app.resources.ResourceLookup
import app.session.ResourceProvider
import app.stats.AppStartRepository
import app.stats.CalendarOpenTracker
import app.viewmodel.coroutines.CrystalCollectionLoadJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import purchases.PurchasesWrapper
import util.ValidatorProvider

class CrystalCollectionViewModel(
    val repository: PurchasesWrapper,
    private val session: ResourceProvider,
    private val preferences: CalendarOpenTracker,
    private val crystalMapper: ZodiacMapper,
    private val startupStore: AppStartRepository,
    // The element, planet, chakra and property names and the app's resources: the search reads the attribute names.
    private val elementResources: ValidatorProvider,
    private val planetResources: ValidatorProvider,
    private val chakraResources: ResourceLookup,
    private val propertyResources: ResourceLookup,
    private val context: Context,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val visibleItems = MutableStateFlow<List<FilterableOriginalCrystalCollectionItemViewModel>>(
        ArrayList()
    )
    val allItems = MutableStateFlow<List<FilterableOriginalCrystalCollectionItemViewModel>>(
        ArrayList()
    )

    var dataState = FilterData()

    /** The filter last handed back by the filter screen (dataState), passed to it again. */
    val filterData: FilterData get() = dataState

    /** Premium ("moon mode"), set by [loadCrystals]. */
    val isMoonMode = MutableStateFlow(false)

    /** The shown crystals and their count (the empty label shows at 0). */
    val crystals = visibleItems
    val numberOfCrystals = visibleItems.map { it.size }

    val hideKeyboardEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val isLoading = MutableStateFlow(false)

    /** The catalogue's search term (the `searchTerm` argument, then the search field). */
    val searchTerm = MutableStateFlow<String?>(null)

    init {
        // Filled at construction so the full collection is visible before any filter call; the
        // saved search term is restored after that and is null when the key was never saved.
        visibleItems.value = buildItems()
        allItems.value = visibleItems.value
        searchTerm.value = savedStateHandle.get<String>("searchTerm")
    }

    /**
     * Refers to the same flow object as isLoading, so collectors see every value written to either
     * name.
     */
    val loadingState = isLoading

    /**
     * Starts from a fresh buildItems list, not the current visible list, so calls never narrow
     * each other. The result keeps the enum order, an id listed twice adds its item only once, and
     * an empty ids list shows nothing.
     */
    fun filterItems(ids: ArrayList<String>) {
        val items = buildItems()
        val filterResracts = ArrayList<FilterableOriginalCrystalCollectionItemViewModel>()
        items.forEach { item ->
            if (ids.contains(item.crystalId)) {
                filterResracts.add(item)
            }
        }
        visibleItems.value = filterResracts.toMutableList()
    }


    /**
     * Each item's fields come from crystalMapper lookups keyed by the enum constant, with its id
     * set to its label and no custom image.
     */
    fun buildItems(): List<FilterableOriginalCrystalCollectionItemViewModel> =
        Crystal.values().filter { crystal ->
            crystal != Crystal.OTHER
        }.map { crystal ->
            FilterableOriginalCrystalCollectionItemViewModel(
                name = crystal.label,
                baseLabel = StringResource(crystalMapper.crystalLabelRes(crystal)),
                imageRes = crystalMapper.crystalImageRes(crystal),
                imageUrl = null,
                intentions = crystalMapper.intentionsFor(crystal),
                chakras = crystalMapper.chakrasFor(crystal),
                zodiacs = crystalMapper.zodiacsFor(crystal),
                planets = crystalMapper.planetsFor(crystal),
                elements = crystalMapper.elementsFor(crystal),
                keywords = StringResource(crystalMapper.crystalDetailRes(crystal))
            )
        }.toMutableList()



    suspend fun shouldShowReviewPrompt(): Boolean {
        val isLoggedIn = session.repository.isLoggedIn
            .first()

        if(isLoggedIn) {
            return false
        }

        // A missing app_startups value counts as 0. So counts 0 and 1 give false, while 5 and 10
        // give true.
        val appStartCount = startupStore.getStartup().first()

        // Prompt on every fifth app start, skipping the first
        return appStartCount % 5 == 0 && appStartCount > 1
    }

    /** Whether the welcome page was shown (the stored flag). */
    fun welcomePageHasShown() = startupStore.getWelcomePageHasShown()

    /** Reads the premium state. */
    suspend fun loadCrystals() = CrystalCollectionLoadJob(this).run()

    /**
     * The built-in crystals that hold, in each category with a selection, every selected value of
     * dataState (empty categories impose nothing) become the full and the shown list.
     */
    fun loadFilterData() {
        val filter = dataState
        val filtered = buildItems().filter { item ->
            item.properties.containsAll(filter.properties) && item.chakras.containsAll(filter.chakras) &&
                item.zodiacs.containsAll(filter.zodiacs) && item.planets.containsAll(filter.planets) &&
                item.elements.containsAll(filter.elements)
        }
        allItems.value = filtered
        visibleItems.value = filtered
    }

    /**
     * Narrows the full list to the names holding the search term (any case) and the crystals with a
     * planet, element, zodiac sign, chakra or property of that name (a guide card's title), then hides the keyboard.
     */
    suspend fun updateCrystals() {
        val term = searchTerm.value?.trim()
        visibleItems.value = if (term.isNullOrBlank()) allItems.value
            else allItems.value.filter { it.crystalId.contains(term, ignoreCase = true) || attributeNames(it).any { name -> name.equals(term, ignoreCase = true) } }
        hideKeyboardEvent.emit(Unit)
    }

    // The names the crystal's planets, elements, zodiac signs, chakras and properties show under (as on its detail).
    private fun attributeNames(item: FilterableOriginalCrystalCollectionItemViewModel) =
        (item.planets.map { planetResources.planetNameRes(it) } + item.elements.map { elementResources.elementNameRes(it) } +
            item.zodiacs.map { crystalMapper.zodiacTitleRes(it) } + item.chakras.map { chakraResources.chakraNameRes(it) } +
            item.properties.map { propertyResources.propertyNameRes(it) }).map { context.getString(it) }



}
