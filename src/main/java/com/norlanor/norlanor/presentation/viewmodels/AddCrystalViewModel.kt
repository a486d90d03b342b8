package com.norlanor.norlanor.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collection.CollectionUseCase
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ResourceError
import app.common.StringResource as UiText
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import crystals.ZodiacSign
import favorites.FavoritesUseCase
import favoritesdata.FavoritesRepository
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.CrystalItemViewModel
import app.crystal.ui.FilterItemViewModel
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import app.crystal.ui.StableIdItem
import app.crystal.ui.UnSavedCustomCrystalPagerItemViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.CustomCrystalLoader
import app.model.attributes.ZodiacMapper
import network.NetworkMonitor
import preferences.PreferencesUpdateUseCase
import preferences.PreferencesUseCase
import repositories.UserCrystalRepository
import app.resources.ResourceLookup
import storage.ImageStorage
import uistate.ErrorState
import uistate.IdleState
import uistate.LoadingState
import uistate.SuccessState
import usecases.CustomCrystalAttributesUseCase
import usecases.CustomCrystalListUseCase
import usecases.CustomCrystalUseCase
import util.ValidatorProvider
import wishlist.WishlistUseCase
import wishlistdata.WishlistRepository

class AddCrystalViewModel(
    val createCustomCrystalUseCase: CustomCrystalUseCase,
    val customCrystalLoader: CustomCrystalLoader,
    val collectionUseCase: CollectionUseCase,
    val wishlistUseCase: WishlistUseCase,
    val favoritesUseCase: FavoritesUseCase,
    val chakraResources: ResourceLookup,
    val preferencesUseCase: PreferencesUseCase,
    val networkMonitor: NetworkMonitor,
    val crystalTypeMapper: ZodiacMapper,
    val imageStorage: ImageStorage,
    val collectionRepository: UserCrystalRepository,
    val wishlistRepository: WishlistRepository,
    val favoritesRepository: FavoritesRepository,
    val elementResources: ValidatorProvider,
    permissionRepository: UserCrystalRepository,
    val imageUploader: ImageStorage,
    val findCustomCrystalUseCase: CustomCrystalUseCase,
    val collectionLookupUseCase: CollectionUseCase,
    val wishlistLookupUseCase: WishlistUseCase,
    val countImagesUseCase: CustomCrystalAttributesUseCase,
    val favoritesLookupUseCase: FavoritesUseCase,
    val planetResources: ValidatorProvider,
    val intentionResources: ResourceLookup,
    val colorRepository: UserCrystalRepository,
    val preferencesUpdateUseCase: PreferencesUpdateUseCase,
    val addChakrasUseCase: CustomCrystalListUseCase,
    val addElementsUseCase: CustomCrystalAttributesUseCase,
    val updateImagesUseCase: CustomCrystalListUseCase,
    val renameUseCase: CustomCrystalUseCase,
    val addPlanetsUseCase: CustomCrystalAttributesUseCase,
    val addIntentionsUseCase: CustomCrystalListUseCase,
    val addZodiacSignsUseCase: CustomCrystalUseCase,
    val zodiacMapper: ZodiacMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var customCrystal: CustomCrystal? = null
    val crystalsState = MutableStateFlow<List<StableIdItem>>(listOf(AddImageButtonItem()))
    val navigationEvents = MutableLiveData<Any>()

    val nameFlow = MutableStateFlow<String?>(null)
    val nameInputFlow = MutableStateFlow<String?>(null)
    val colorInputFlow = MutableStateFlow<String?>(null)
    val isSaving = MutableStateFlow(false)
    val isDeleting = MutableStateFlow(false)
    val isEditing = MutableStateFlow(false)

    // Image references of the loaded crystal, keyed by item id
    val imageReferencesById = LinkedHashMap<String, String>()
    val addTypeState = MutableStateFlow(AddType.ADD)

    val selectedIndexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val uiStateFlow: MutableStateFlow<Any> = MutableStateFlow(IdleState)

    val shapeOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    val sizeOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    val materialOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    val colorOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    val tagOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    val navigationEvent: MutableLiveData<Any> = navigationEvents
    val crystals: MutableStateFlow<List<StableIdItem>> = crystalsState
    val name: MutableStateFlow<String?> = nameFlow

    // OTHER is excluded from the type choices, so it is reached only through paths outside this
    // list.
    val imageTypeOptions = Crystal.values().filter { it != Crystal.OTHER }.map { crystal ->
        CrystalItemViewModel(
            crystal.value,
            UiText(crystalTypeMapper.crystalLabelRes(crystal), emptyArray()),
            crystalTypeMapper.crystalImageRes(crystal)
        )
    }.toMutableList()

    val nameInput: StateFlow<String?> = nameInputFlow
    val colorInput: StateFlow<String?> = colorInputFlow

    val hasPermission: Boolean = permissionRepository.hasPermission()

    val saving: StateFlow<Boolean> = isSaving
    val deleting: StateFlow<Boolean> = isDeleting
    val editing: StateFlow<Boolean> = isEditing
    val addType: StateFlow<AddType> = addTypeState
    val selectedIndex: StateFlow<Int> = selectedIndexFlow
    val uiState: StateFlow<Any> = uiStateFlow
    val shapeOptions: StateFlow<List<FilterItemViewModel>> = shapeOptionsFlow
    val sizeOptions: StateFlow<List<FilterItemViewModel>> = sizeOptionsFlow
    val materialOptions: StateFlow<List<FilterItemViewModel>> = materialOptionsFlow
    val colorOptions: StateFlow<List<FilterItemViewModel>> = colorOptionsFlow
    val tagOptions: StateFlow<List<FilterItemViewModel>> = tagOptionsFlow

    // This is true while any of saving, deleting or editing is set.
    val canSaveState: StateFlow<Boolean> =
        combine(saving, deleting, editing) { savingValue, deletingValue, editingValue ->
            savingValue || deletingValue || editingValue
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // The list always starts with an AddImageButtonItem. The form counts as valid once at least
    // one other item is present.
    val formValidState: StateFlow<Boolean> =
        crystals.map { items -> items.any { it !is AddImageButtonItem } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Input takes precedence over the stored name. A blank input counts as invalid even when a
    // stored name exists.
    val nameValidState: StateFlow<Boolean> =
        combine(name, nameInput) { savedName, input -> !(input ?: savedName).isNullOrBlank() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // This is the conjunction of the three states above. It is false until all of them emit true.
    val colorValidState: StateFlow<Boolean> =
        combine(canSaveState, formValidState, nameValidState) { first, second, third ->
            first && second && third
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        // The presence of crystalId alone switches the screen to EDIT mode. The crystal itself
        // loads asynchronously, so customCrystal can still be null when the mode is read.
        val crystalId = savedStateHandle.get<String>("crystalId")
        if (crystalId != null) {
            viewModelScope.launch {
                customCrystal = customCrystalLoader.load(crystalId)
            }
            addTypeState.value = AddType.EDIT
        }

        // Every option starts unselected. The save methods later send only the options whose
        // isSelected is set.
        shapeOptionsFlow.value = Chakra.values().map { chakra ->
            FilterItemViewModel(
                chakraResources.chakraSmallIconRes(chakra),
                chakraResources.chakraIconRes(chakra),
                UiText(chakraResources.chakraNameRes(chakra), emptyArray()),
                chakra.value,
                false
            )
        }.toMutableList()

        sizeOptionsFlow.value = Element.values().map { element ->
            FilterItemViewModel(
                elementResources.elementSmallIconRes(element),
                elementResources.elementIconRes(element),
                UiText(elementResources.elementNameRes(element), emptyArray()),
                element.value,
                false
            )
        }.toMutableList()

        materialOptionsFlow.value = Planet.values().map { planet ->
            FilterItemViewModel(
                planetResources.planetSmallIconRes(planet),
                planetResources.planetIconRes(planet),
                UiText(planetResources.planetNameRes(planet), emptyArray()),
                planet.value,
                false
            )
        }.toMutableList()

        colorOptionsFlow.value = Intention.values().map { intention ->
            FilterItemViewModel(
                intentionResources.propertySmallIconRes(intention),
                intentionResources.propertyIconRes(intention),
                UiText(intentionResources.propertyNameRes(intention), emptyArray()),
                intention.value,
                false
            )
        }.toMutableList()

        tagOptionsFlow.value = ZodiacSign.values().map { zodiacSign ->
            FilterItemViewModel(
                zodiacMapper.zodiacBackgroundRes(zodiacSign),
                zodiacMapper.zodiacOutlineIconRes(zodiacSign),
                UiText(zodiacMapper.zodiacTitleRes(zodiacSign), emptyArray()),
                zodiacSign.value,
                false
            )
        }.toMutableList()

        // The preference result is discarded here. The call only reads the first emitted value.
        viewModelScope.launch { isAddCrystalPageShown() }
    }

    suspend fun isAddCrystalPageShown() = preferencesUseCase.isAddCrystalPageShown().first()

    // This falls back to index 0 when nothing is selected, including when the list holds only the
    // add button.
    fun selectedCrystalIndex(): Int {
        val index = crystals.value.indexOfFirst { it.isSelected }
        return if (index != -1) index else 0
    }

    suspend fun saveChakras(customCrystalId: String) {
        // Selected items are mapped back to Chakra by value. Values with no matching constant are
        // skipped rather than failing.
        val chakras = shapeOptions.value.mapNotNull { item ->
            if (item.isSelected) Chakra.values().firstOrNull { it.value == item.value } else null
        }
        addChakrasUseCase.addChakras(customCrystalId, chakras).first()
    }

    suspend fun saveCrystal(crystalType: Crystal, crystalName: String?) {
        uiStateFlow.value = LoadingState
        // The connectivity check comes before any lookup or write, so being offline leaves stored
        // data untouched.
        if (!networkMonitor.isConnected.first()) {
            uiStateFlow.value = ErrorState(UiText(2132018600))
            return
        }
        var imageReferences: MutableList<String> = ArrayList()
        val existingCrystal = findCustomCrystalUseCase.findByType(crystalType).first().data
        val customCrystalId: String?
        if (crystalType != Crystal.OTHER && existingCrystal != null) {
            customCrystalId = existingCrystal._id.toHexString()
            imageReferences = existingCrystal.imageReferences.toMutableList()
            Log.d("AddCrystalViewModel", "Saving to existing CustomCrystal ID: " + customCrystalId)
        } else {
            // The cap counts stored images plus the unsaved items on screen. It is checked only
            // when a new record is created. For example, 4,998 stored plus 3 new gives 5,001,
            // which is rejected before anything is written.
            val storedImageCount = countImagesUseCase.countImages().first().data ?: 0
            val newImageCount = crystalsState.value.count { it is UnSavedCustomCrystalPagerItemViewModel }
            val totalImageCount = storedImageCount + newImageCount
            Log.d("AddCrystalViewModel", "New image count: $totalImageCount")
            // Upper bound on the total number of stored images
            if (totalImageCount > 5000) {
                uiStateFlow.value = ErrorState(UiText(2132017817))
                return
            }
            val newName = crystalName ?: crystalType.value
            customCrystalId = createCustomCrystalUseCase.create(newName, crystalType, imageReferences).first().data
            Log.d("AddCrystalViewModel", "customCrystalId: $customCrystalId")
        }
        // This covers both a failed create and a reused record without an id. It stops before any
        // list, color or image write, so nothing is stored under a null key.
        if (customCrystalId == null) {
            uiStateFlow.value = ErrorState(UiText(2132017935))
            FirebaseCrashlytics.getInstance().recordException(Exception("CustomCrystalId is null"))
            return
        }
        // Preset crystals are keyed by their type value in the collection, wishlist, favorites and
        // color stores, and only OTHER uses the generated id. A preset crystal therefore shares
        // one entry across every save of that type.
        val entryId = if (crystalType == Crystal.OTHER) customCrystalId else crystalType.value
        updateCollectionEntry(entryId)
        updateWishlistEntry(entryId)
        updateFavoriteEntry(entryId)
        val color = colorInput.value
        if (color != null) {
            colorRepository.updateColor(entryId, color)
        }
        // Attribute lists are stored only for custom crystals when permitted
        if (crystalType == Crystal.OTHER && hasPermission) {
            saveIntentions(entryId)
            saveChakras(entryId)
            saveZodiacSigns(entryId)
            savePlanets(entryId)
            saveElements(entryId)
        }
        val newImages = crystalsState.value.filterIsInstance<UnSavedCustomCrystalPagerItemViewModel>()
        val uploadedReferences = ArrayList<String>()
        // Uploads run one after another on the IO dispatcher. An upload that returns null is
        // dropped, so the saved list can be shorter than the number of items shown without any
        // error being reported.
        withContext(Dispatchers.IO) {
            for (image in newImages) {
                imageUploader.upload(image)?.let { uploadedReferences.add(it) }
            }
        }
        // The new references are added after the existing ones, which keeps earlier images first
        // in the stored order.
        for (reference in uploadedReferences) {
            imageReferences.add(reference)
        }
        updateImagesUseCase.updateImageReferences(customCrystalId, imageReferences)
            .onEach { }
            .first()
        uiStateFlow.value = SuccessState
    }

    suspend fun updateCrystal() {
        uiStateFlow.value = LoadingState
        if (!networkMonitor.isConnected.first()) {
            uiStateFlow.value = ErrorState(UiText(2132018600))
            return
        }
        // This returns while uiState is still LoadingState when no crystal has been loaded. That
        // happens if the launch in init has not finished or found nothing.
        val crystal = customCrystal ?: return
        val customCrystalId = crystal._id.toHexString()
        val newName = nameInputFlow.value
        // Renaming happens only when input exists and differs from the stored name, which avoids a
        // write for an unchanged name.
        if (newName != null && crystal.crystalName != newName) {
            renameUseCase.rename(customCrystalId, newName).first()
        }
        updateCollectionEntry(customCrystalId)
        updateWishlistEntry(customCrystalId)
        updateFavoriteEntry(customCrystalId)
        val color = colorInput.value
        if (color != null) {
            colorRepository.updateColor(customCrystalId, color)
        }
        if (hasPermission) {
            saveIntentions(customCrystalId)
            saveChakras(customCrystalId)
            saveZodiacSigns(customCrystalId)
            savePlanets(customCrystalId)
            saveElements(customCrystalId)
        }
        val newImages = crystalsState.value.filterIsInstance<OriginalCrystalCollectionItemViewModel>()
        val uploadedReferences = ArrayList<String>()
        withContext(Dispatchers.IO) {
            for (image in newImages) {
                imageUploader.upload(image)?.let { uploadedReferences.add(it) }
            }
        }
        // The image list is replaced by the references uploaded in this pass only. References held
        // in imageReferencesById are not merged in here.
        updateImagesUseCase.updateImageReferences(customCrystalId, uploadedReferences.toList())
            .onEach { }
            .first()
        // Remove stored images whose items are no longer shown
        for ((itemId, reference) in imageReferencesById) {
            // A stored image is kept only while an item with the same id is still in
            // crystalsState.
            if (crystalsState.value.any { it.id == itemId }) {
                continue
            }
            val result = imageStorage.deleteImage(reference).first()
            Log.e(
                "AddCrystalViewModel",
                if (result is ResourceError) "Image delete error" else "Image deleted successfully"
            )
        }
        uiStateFlow.value = SuccessState
    }

    suspend fun saveElements(customCrystalId: String) {
        val elements = sizeOptions.value.mapNotNull { item ->
            if (item.isSelected) Element.values().firstOrNull { it.value == item.value } else null
        }
        addElementsUseCase.addElements(customCrystalId, elements).first()
    }

    // When isSaving is true, this adds the entry only if it is missing and leaves an existing
    // entry unchanged. When it is false, the entry is removed.
    suspend fun updateCollectionEntry(entryId: String) {
        if (isSaving.value) {
            if (collectionLookupUseCase.find(entryId).first() == null) {
                collectionUseCase.add(entryId)
                return
            }
        }
        if (isSaving.value) {
            return
        }
        collectionRepository.removeFromCollection(entryId)
    }

    // This follows the same add-if-missing or remove pattern, driven by isDeleting.
    suspend fun updateWishlistEntry(entryId: String) {
        if (isDeleting.value) {
            if (wishlistLookupUseCase.find(entryId).first() == null) {
                wishlistUseCase.add(entryId)
                return
            }
        }
        if (isDeleting.value) {
            return
        }
        wishlistRepository.removeFromWishlist(entryId)
    }

    suspend fun savePlanets(customCrystalId: String) {
        val planets = materialOptions.value.mapNotNull { item ->
            if (item.isSelected) Planet.values().firstOrNull { it.value == item.value } else null
        }
        addPlanetsUseCase.addPlanets(customCrystalId, planets).first()
    }

    suspend fun saveIntentions(customCrystalId: String) {
        val intentions = colorOptions.value.mapNotNull { item ->
            if (item.isSelected) Intention.values().firstOrNull { it.value == item.value } else null
        }
        addIntentionsUseCase.addIntentions(customCrystalId, intentions).first()
    }

    // This follows the same add-if-missing or remove pattern, driven by isEditing.
    suspend fun updateFavoriteEntry(entryId: String) {
        if (isEditing.value) {
            if (favoritesLookupUseCase.find(entryId).first() == null) {
                favoritesUseCase.add(entryId)
                return
            }
        }
        if (isEditing.value) {
            return
        }
        favoritesRepository.removeFromFavorites(entryId)
    }

    suspend fun saveZodiacSigns(customCrystalId: String) {
        // Zodiac values are resolved through fromValue, unlike the other attribute lists, which
        // scan values().
        val zodiacSigns = tagOptions.value.mapNotNull { item ->
            if (item.isSelected) ZodiacSign.fromValue(item.value) else null
        }
        addZodiacSignsUseCase.addZodiacSigns(customCrystalId, zodiacSigns).first()
    }

    fun selectCrystal(index: Int) {
        // toMutableList copies the list but not the items, so the flags change on the shared items
        // and no new list value is emitted.
        val items = crystalsState.value.toMutableList()
        for (item in items) {
            item.isSelected = false
        }
        // This throws if index is outside the current list.
        items[index].isSelected = true
    }
}
