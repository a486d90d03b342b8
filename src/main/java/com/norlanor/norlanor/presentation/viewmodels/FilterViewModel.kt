/*
 * Builds five groups of filter chips (chakra, element, planet, intention and zodiac) from their
 * enum constants, tracks which chips are selected, and counts how many crystals match the
 * selection. The saved-state flag isMyCollection picks the crystal source: when false, a fixed
 * list is built once from the Crystal enum; when true, four repository flows are read through
 * FilterResultHandler and read again whenever any of them emits, and counting runs over the union
 * of myCollections, sharedCollections and favoriteCollections. Every toggle replaces one group's
 * list and calls updateCounts, which turns the selection into FilterData through buildFilter and
 * publishes the match and active counts. apply sends that same FilterData as a one-shot event.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.attributes.ZodiacMapper
import auth.ImageSource
import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.FilterData
import app.crystals.Intention
import app.crystals.Planet
import app.crystal.ui.CollectionItem
import app.crystal.ui.FilterItemViewModel
import app.crystal.ui.FilterableOriginalCrystalCollectionItemViewModel
import app.viewmodel.coroutines.FilterResultHandler
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import util.ValidatorProvider
import refresh.FilterRefreshHandler
import repository.CollectionRepository
import app.resources.ResourceLookup
import app.common.StringResource

/**
 * The savedStateHandle is read once for the isMyCollection flag and not kept; tracking supplies
 * the reset signal, and filterRefreshHandler receives the false written back after a reset.
 */
class FilterViewModel(
    private val chakraMapper: ResourceLookup,
    private val crystalMapper: ZodiacMapper,
    private val elementMapper: ValidatorProvider,
    internal val collectionRepository: CollectionRepository,
    private val sharedPreferences: ImageSource,
    private val filterRefreshHandler: FilterRefreshHandler,
    private val tracking: FilterRefreshHandler,
    private val planetMapper: ValidatorProvider,
    private val propertyMapper: ResourceLookup,
    val zodiacMapper: ZodiacMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Each group's list is replaced as a whole and never changed in place, so every toggle or
     * clear emits a new value to collectors.
     */
    private val _chakraFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _elementFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _planetFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _propertyFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _zodiacFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    /**
     * Both counts start at 0 and change only in updateCounts and clearSelections; the active count
     * comes from FilterData.totalSize.
     */
    private val _matchingCount = MutableStateFlow(0)
    private val _activeFilterCount = MutableStateFlow(0)

    val chakraFilters: MutableStateFlow<List<FilterItemViewModel>> = _chakraFilters
    val elementFilters: MutableStateFlow<List<FilterItemViewModel>> = _elementFilters
    val planetFilters: MutableStateFlow<List<FilterItemViewModel>> = _planetFilters
    val propertyFilters: MutableStateFlow<List<FilterItemViewModel>> = _propertyFilters
    val zodiacFilters: MutableStateFlow<List<FilterItemViewModel>> = _zodiacFilters
    val matchingCountFlow: StateFlow<Int> = _matchingCount
    val activeFilterCountFlow: StateFlow<Int> = _activeFilterCount

    /**
     * The channel uses the default buffered capacity, and receiveAsFlow hands each event to a
     * single collector; events sent while nothing collects wait in the buffer.
     */
    private val _events = Channel<FilterEvent>(Channel.BUFFERED)
    val events: Flow<FilterEvent> = _events.receiveAsFlow()

    private var items: List<CollectionItem> = emptyList()
    private var collectionItems: List<CollectionItem> = emptyList()

    // Set once the filter screen has applied the filter data passed to it
    var initialFilterApplied = false

    // Number of items the filter is applied to
    var resultCount: Int = Crystal.values().size - 1

    var pendingItems: List<CustomCrystal> = emptyList()
    /**
     * In my-collection mode updateCounts joins these three lists and collapses entries that share
     * a crystalId.
     */
    var myCollections: List<CollectionItem> = emptyList()
    var sharedCollections: List<CollectionItem> = emptyList()
    var favoriteCollections: List<CollectionItem> = emptyList()

    /**
     * A missing key counts as false, which selects the fixed crystal list.
     */
    private val isMyCollection: Boolean = savedStateHandle.get<Boolean>("isMyCollection") ?: false

    /**
     * Each group follows its enum's declaration order with every chip unselected; a chip's
     * stringValue is what buildFilter later matches back to a constant.
     */
    init {
        _chakraFilters.value = Chakra.values().map { chakra ->
            val iconResId = chakraMapper.chakraIconRes(chakra)
            val colorResId = chakraMapper.chakraSmallIconRes(chakra)
            val labelResId = chakraMapper.chakraNameRes(chakra)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), chakra.label, false)
        }.toMutableList()

        _elementFilters.value = Element.values().map { element ->
            val iconResId = elementMapper.elementIconRes(element)
            val colorResId = elementMapper.elementSmallIconRes(element)
            val labelResId = elementMapper.elementNameRes(element)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), element.label, false)
        }.toMutableList()

        _planetFilters.value = Planet.values().map { planet ->
            val iconResId = planetMapper.planetIconRes(planet)
            val colorResId = planetMapper.planetSmallIconRes(planet)
            val labelResId = planetMapper.planetNameRes(planet)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), planet.label, false)
        }.toMutableList()

        _propertyFilters.value = Intention.values().map { property ->
            val iconResId = propertyMapper.propertyIconRes(property)
            val colorResId = propertyMapper.propertySmallIconRes(property)
            val labelResId = propertyMapper.propertyNameRes(property)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), property.label, false)
        }.toMutableList()

        _zodiacFilters.value = CalendarEntry.values().map { zodiac ->
            val iconResId = zodiacMapper.zodiacIconRes(zodiac)
            val colorResId = zodiacMapper.zodiacBackgroundRes(zodiac)
            val labelResId = zodiacMapper.zodiacNameRes(zodiac)
            // Zodiac chips store zodiac.value instead of a label, which is why buildFilter
            // resolves them with CalendarEntry.fromValue rather than a label search; the second
            // resource here is a background, not a small icon.
            val value = zodiac.value
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), value, false)
        }.toMutableList()


        // All four coroutines run concurrently in viewModelScope and are cancelled when the
        // ViewModel is cleared. Neither branch computes counts, so they stay 0 until a toggle or
        // refresh, or in this mode an emission of lastShowedBook.
        if (isMyCollection) {
            viewModelScope.launch(block = loadDataJobs())
            viewModelScope.launch(block = onChangesDetected())
            viewModelScope.launch(block = loadSharePreferences())
            viewModelScope.launch(block = observeResetEvents())
        }
        else{
            // Crystal.OTHER is excluded, so this list holds Crystal.values().size - 1 entries,
            // matching the initial resultCount.
            items = Crystal.values()
                .filter { it != Crystal.OTHER }
                .map { crystal ->
                    val nameResId = crystalMapper.crystalLabelRes(crystal)
                    val imageResId = crystalMapper.crystalImageRes(crystal)
                    val descriptionResId = crystalMapper.crystalDescriptionRes(crystal)
                    val chakras = crystalMapper.chakrasFor(crystal)
                    val elements = crystalMapper.elementsFor(crystal)
                    val planets = crystalMapper.planetsFor(crystal)
                    val meanings = crystalMapper.intentionsFor(crystal)
                    val zodiacs = crystalMapper.zodiacsFor(crystal)
                    FilterableOriginalCrystalCollectionItemViewModel(
                        crystal.label,
                        StringResource(nameResId),
                        imageResId,
                        null,
                        chakras,
                        elements,
                        planets,
                        meanings,
                        zodiacs,
                        StringResource(descriptionResId)
                    )
                }
        }
    }

    /**
     * A true flag first clears every selection and then writes false back through
     * filterRefreshHandler; false and null emissions are ignored.
     */
    private fun observeResetEvents(): suspend CoroutineScope.() -> Unit  =  {
        launch {
            tracking.refresh().collect { flag ->
                if (flag == true) {
                    clearSelections()
                    filterRefreshHandler.setRefresh(false)
                }
            }
        }
    }

    /**
     * Returns a block instead of running it, so init can launch it and onChangesDetected can
     * invoke it inside its own scope. The custom-crystal value is awaited and emitted before the
     * other three reads start. Those three run concurrently, and the block returns only after all
     * three joins. Each read takes just the first value of its flow.
     */
    private fun loadDataJobs(): suspend CoroutineScope.() -> Unit  = {
        // Custom crystals first: the three lists look their entries up in pendingItems.
        FilterResultHandler(this@FilterViewModel, 0).emit(collectionRepository.getCustomCrystals().first())
        val myCollectionsJob = launch {
            FilterResultHandler(this@FilterViewModel, 1).emit(collectionRepository.getUserCollectionsIds().first())
        }
        val shareJob = launch {
            FilterResultHandler(this@FilterViewModel, 2).emit(collectionRepository.getSharedCollections().first())
        }
        val favoritesJob = launch {
            FilterResultHandler(this@FilterViewModel, 3).emit(collectionRepository.getFavoriteFlow().first())
        }
        myCollectionsJob.join()
        shareJob.join()
        favoritesJob.join()
    }

    /**
     * Any emission from any of the four flows triggers a full reload, whatever its value. The
     * reload runs inside collect, so later emissions wait until it ends rather than overlapping
     * it.
     */
    private fun onChangesDetected(): suspend CoroutineScope.() -> Unit = {
        launch {
            merge(
                collectionRepository.getCustomCrystals().map { },
                collectionRepository.getUserCollectionsIds().map { },
                collectionRepository.getSharedCollections().map { },
                collectionRepository.getFavoriteFlow().map { }
            ).collect {
                loadDataJobs().invoke(this)
            }
        }
    }

    /**
     * Recounts on every emission of lastShowedBook; the emitted value is not used.
     */
    private fun loadSharePreferences(): suspend CoroutineScope.() -> Unit = {
        sharedPreferences.lastShowedBook.collect {
            updateCounts()
        }
    }

    /**
     * Only selected chips are copied with selected = false, and unselected ones keep their
     * instances. Both counts are set to 0 here without a recount; the next updateCounts recomputes
     * them from the cleared selection.
     */
    fun clearSelections() {
        _chakraFilters.value = _chakraFilters.value.map { chakra ->
            if (chakra.selected) chakra.copy(selected = false) else chakra
        }

        _elementFilters.value = _elementFilters.value.map { element ->
            if (element.selected) element.copy(selected = false) else element
        }

        _planetFilters.value = _planetFilters.value.map { planet ->
            if (planet.selected) planet.copy(selected = false) else planet
        }

        _propertyFilters.value = _propertyFilters.value.map { property ->
            if (property.selected) property.copy(selected = false) else property
        }

        _zodiacFilters.value = _zodiacFilters.value.map { zodiac ->
            if (zodiac.selected) zodiac.copy(selected = false) else zodiac
        }

        _activeFilterCount.value = 0
        _matchingCount.value = 0
    }

    // Selected entries whose value matches no known constant are skipped
    fun buildFilter() = FilterData(
        properties = propertyFilters.value.mapNotNull {
            if (it.selected) Intention.values().find { entry -> entry.label == it.stringValue } else null
        },
        chakras = chakraFilters.value.mapNotNull { c ->
            if (c.selected) Chakra.values().find { entry -> entry.label == c.stringValue } else null
        },
        zodiacs = zodiacFilters.value.mapNotNull {
            if (it.selected) CalendarEntry.fromValue(it.stringValue) else null
        },
        planets = planetFilters.value.mapNotNull {
            if (it.selected) Planet.values().find { entry -> entry.label == it.stringValue } else null
        },
        elements = elementFilters.value.mapNotNull {
            if (it.selected) Element.values().find { entry -> entry.label == it.stringValue } else null
        }
    )

    /**
     * In my-collection mode distinctBy keeps the first item for each crystalId. For example,
     * myCollections [A, B], sharedCollections [B, C] and favoriteCollections [A] give the source
     * A, B, C, so resultCount becomes 3.
     */
    fun updateCounts() {
        val filter = buildFilter()
        val sourceItems = if (isMyCollection) {
            (myCollections + sharedCollections + favoriteCollections).distinctBy { it.crystalId }
        } else {
            items
        }

        resultCount = sourceItems.size

        // An item matches when it has every selected value of each group
        val matchCount = sourceItems.count { item ->
            val levelsMatch = filter.properties.isEmpty() || item.properties.containsAll(filter.properties)
            val erasMatch = filter.chakras.isEmpty() || item.chakras.containsAll(filter.chakras)
            val categoriesMatch = filter.zodiacs.isEmpty() || item.zodiacs.containsAll(filter.zodiacs)
            val typesMatch = filter.planets.isEmpty() || item.planets.containsAll(filter.planets)
            val languagesMatch = filter.elements.isEmpty() || item.elements.containsAll(filter.elements)
            levelsMatch && erasMatch && categoriesMatch && typesMatch && languagesMatch
        }
        _matchingCount.value = matchCount
        _activeFilterCount.value =
            filter.totalSize()
    }

    /**
     * refresh and updateCountsExternal are plain aliases of updateCounts.
     */
    fun refresh() = updateCounts()

    fun updateCountsExternal() = updateCounts()

    fun toggleChakraFilter(uuid: UUID) = toggle(_chakraFilters, uuid)

    fun toggleElementFilter(uuid: UUID) = toggle(_elementFilters, uuid)

    fun togglePlanetFilter(uuid: UUID) = toggle(_planetFilters, uuid)

    fun togglePropertyFilter(uuid: UUID) = toggle(_propertyFilters, uuid)

    fun toggleZodiacFilter(uuid: UUID) = toggle(_zodiacFilters, uuid)

    // Flips the item with this id, then recounts
    private fun toggle(filters: MutableStateFlow<List<FilterItemViewModel>>, uuid: UUID) {
        // An unknown uuid leaves every chip as it was but still publishes a new list and recounts;
        // every chip sharing the uuid flips.
        filters.value = filters.value.map { item -> if (item.uuid == uuid) item.copy(selected = !item.selected) else item }
        updateCounts()
    }

    /** Hands the selection back to the caller. */
    fun apply() {
        // trySend never suspends and its result is not checked; the FilterData reflects the
        // selection at the moment of the call.
        _events.trySend(FilterEvent.Apply(buildFilter()))
    }
}
