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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import providers.ValidatorProvider
import refresh.FilterRefreshHandler
import repository.CollectionRepository
import app.resources.ResourceLookup
import app.sync2.MultiplexedHolder
import app.common.StringResource

class FilterViewModel(
    private val eraMapper: ResourceLookup,
    private val categoryMapper: ZodiacMapper,
    private val categoriesMapper: ValidatorProvider,
    private val collectionRepository: CollectionRepository,
    private val sharedPreferences: ImageSource,
    private val filterRefreshHandler: FilterRefreshHandler,
    private val tracking: MultiplexedHolder,
    private val typeMapper: ValidatorProvider,
    private val levelMapper: ResourceLookup,
    private val zodiacMapper: ZodiacMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _eraFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _categoryFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _typeFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _levelFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _languageFilters = MutableStateFlow<List<FilterItemViewModel>>(emptyList())
    private val _matchingCount = MutableStateFlow(0)
    private val _activeFilterCount = MutableStateFlow(0)

    val eraFilters: StateFlow<List<FilterItemViewModel>> = _eraFilters
    val categoryFilters: StateFlow<List<FilterItemViewModel>> = _categoryFilters
    val typeFilters: StateFlow<List<FilterItemViewModel>> = _typeFilters
    val levelFilters: StateFlow<List<FilterItemViewModel>> = _levelFilters
    val languageFilters: StateFlow<List<FilterItemViewModel>> = _languageFilters
    val matchingCount: StateFlow<Int> = _matchingCount
    val activeFilterCount: StateFlow<Int> = _activeFilterCount

    private var items: List<CollectionItem> = emptyList()
    private var collectionItems: List<CollectionItem> = emptyList()

    // Number of items the filter is applied to
    var numberOfResultsTextView: Int = Crystal.values().size - 1

    private var myCollections: List<CollectionItem> = emptyList()
    private var shares: List<CollectionItem> = emptyList()
    private var favorites: List<CollectionItem> = emptyList()

    /**
     * Defaults to false when the argument is absent, which selects the catalogue branch in init.
     */
    private val isMyCollection: Boolean = savedStateHandle.get<Boolean>("isMyCollection") ?: false

    init {
        _eraFilters.value = Chakra.values().map { era ->
            val iconResId = eraMapper.chakraIcon(era)
            val colorResId = eraMapper.chakraColor(era)
            val labelResId = eraMapper.chakraName(era)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), era.label, false)
        }.toMutableList()

        _categoryFilters.value = Element.values().map { type ->
            val iconResId = categoriesMapper.elementIcon(type)
            val colorResId = categoriesMapper.elementColor(type)
            val labelResId = categoriesMapper.elementName(type)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), type.label, false)
        }.toMutableList()

        _typeFilters.value = Planet.values().map { category ->
            val iconResId = typeMapper.planetIcon(category)
            val colorResId = typeMapper.planetColor(category)
            val labelResId = typeMapper.planetName(category)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), category.label, false)
        }.toMutableList()

        _levelFilters.value = Intention.values().map { language ->
            val iconResId = levelMapper.intentionIcon(language)
            val colorResId = levelMapper.intentionColor(language)
            val labelResId = levelMapper.intentionName(language)
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), language.label, false)
        }.toMutableList()

        // Unlike the other groups, this one keys on value rather than label, and buildFilter reads
        // it back through CalendarEntry.fromValue.
        _languageFilters.value = CalendarEntry.values().map { language ->
            val iconResId = zodiacMapper.zodiacIcon(language)
            val colorResId = zodiacMapper.zodiacColor(language)
            val labelResId = zodiacMapper.zodiacName(language)
            val value = language.value
            FilterItemViewModel(colorResId, iconResId, StringResource(labelResId), value, false)
        }.toMutableList()


        // Only the collection screen loads repository data and listens for changes; otherwise the
        // item list is built once from the crystal constants below.
        if (isMyCollection) {
            viewModelScope.launch(block = loadDataJobs())
            viewModelScope.launch(block = onChangesDetected())
            viewModelScope.launch(block = loadSharePreferences())
            viewModelScope.launch(block = observeResetEvents())
        }
        else{
            // Crystal.OTHER is excluded, so this list holds Crystal.values().size - 1 entries,
            // matching the initial numberOfResultsTextView.
            items = Crystal.values()
                .filter { it != Crystal.OTHER }
                .map { crystal ->
                    val nameResId = categoryMapper.crystalName(crystal)
                    val imageResId = categoryMapper.crystalImage(crystal)
                    val descriptionResId = categoryMapper.crystalDescription(crystal)
                    val chakras = categoryMapper.crystalChakras(crystal)
                    val elements = categoryMapper.crystalElements(crystal)
                    val planets = categoryMapper.crystalPlanets(crystal)
                    val meanings = categoryMapper.crystalMeanings(crystal)
                    val zodiacs = categoryMapper.crystalZodiacs(crystal)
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
     * All three loads run concurrently, and the block returns only after each has taken its first
     * emission.
     */
    private fun loadDataJobs(): suspend CoroutineScope.() -> Unit  = {
        val myCollectionsJob = launch {
            myCollections = collectionRepository.getUserCollectionsIds().first()
        }
        val shareJob = launch {
            shares = collectionRepository.getSharedCollections().first()
        }
        val favoritesJob = launch {
            favorites = collectionRepository.getFavoriteFlow().first()
        }
        myCollectionsJob.join()
        shareJob.join()
        favoritesJob.join()
    }

    /**
     * Any emission from any of the three sources triggers a full reload of all three lists; the
     * emitted values are discarded.
     */
    private fun onChangesDetected(): suspend CoroutineScope.() -> Unit = {
        launch {
            merge(
                collectionRepository.getUserCollectionsIds().map { },
                collectionRepository.getSharedCollections().map { },
                collectionRepository.getFavoriteFlow().map { }
            ).collect {
                // Loads are launched in this collector's scope, so a new emission does not cancel
                // a reload still in progress.
                loadDataJobs().invoke(this)
            }
        }
    }

    /**
     * Counts are recomputed whenever lastShowedBook emits; the emitted value is ignored.
     */
    private fun loadSharePreferences(): suspend CoroutineScope.() -> Unit = {
        sharedPreferences.lastShowedBook.collect {
            updateCounts()
        }
    }

    /**
     * Only selected entries are copied; unselected ones keep their identity. Both counts drop to
     * zero directly without recomputing against the items.
     */
    fun clearSelections() {
        _eraFilters.value = _eraFilters.value.map { era ->
            if (era.selected) era.copy(selected = false) else era
        }

        _categoryFilters.value = _categoryFilters.value.map { category ->
            if (category.selected) category.copy(selected = false) else category
        }

        _typeFilters.value = _typeFilters.value.map { type ->
            if (type.selected) type.copy(selected = false) else type
        }

        _levelFilters.value = _levelFilters.value.map { level ->
            if (level.selected) level.copy(selected = false) else level
        }

        _languageFilters.value = _languageFilters.value.map { language ->
            if (language.selected) language.copy(selected = false) else language
        }

        _activeFilterCount.value = 0
        // matchingCount is set to 0 here rather than to the total item count until updateCounts
        // runs again.
        _matchingCount.value = 0
    }

    // Selected entries whose value matches no known constant are skipped
    fun buildFilter() = FilterData(
        levels = levelFilters.value.mapNotNull {
            if (it.selected) Intention.values().find { entry -> entry.label == it.stringValue } else null
        },
        eras = eraFilters.value.mapNotNull { c ->
            if (c.selected) Chakra.values().find { entry -> entry.label == c.stringValue } else null
        },
        categories = languageFilters.value.mapNotNull {
            if (it.selected) CalendarEntry.fromValue(it.stringValue) else null
        },
        types = typeFilters.value.mapNotNull {
            if (it.selected) Planet.values().find { entry -> entry.label == it.stringValue } else null
        },
        languages = categoryFilters.value.mapNotNull {
            if (it.selected) Element.values().find { entry -> entry.label == it.stringValue } else null
        }
    )

    fun updateCounts() {
        val filter = buildFilter()
        // Collection items from the three sources are joined and deduplicated by crystalId, so a
        // crystal both owned and favorited counts once; the first occurrence wins.
        val sourceItems = if (isMyCollection) {
            (myCollections + shares + favorites).distinctBy { it.crystalId }
        } else {
            items
        }

        // Records the size of the source set the filter was applied to, before matching.
        numberOfResultsTextView = sourceItems.size

        // An item matches when it has every selected value of each group
        val matchCount = sourceItems.count { item ->
            val levelsMatch = filter.levels.isEmpty() || item.meaningRes.containsAll(filter.levels)
            val erasMatch = filter.eras.isEmpty() || item.chakras.containsAll(filter.eras)
            val categoriesMatch = filter.categories.isEmpty() || item.zodiacs.containsAll(filter.categories)
            val typesMatch = filter.types.isEmpty() || item.planets.containsAll(filter.types)
            val languagesMatch = filter.languages.isEmpty() || item.elements.containsAll(filter.languages)
            levelsMatch && erasMatch && categoriesMatch && typesMatch && languagesMatch
        }
        _matchingCount.value = matchCount
        // This counts selected entries that resolved to a known constant, not raw selected flags,
        // so an unmatched entry adds nothing.
        _activeFilterCount.value =
            filter.levels.size +
                    filter.eras.size +
                    filter.categories.size +
                    filter.types.size +
                    filter.languages.size
    }
}
