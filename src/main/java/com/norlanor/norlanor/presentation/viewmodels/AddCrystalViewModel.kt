/*
 * Drives a screen that adds a crystal or edits a stored one. It holds the photo pager list, the
 * name and notes input, three boolean list-membership flags and five attribute chip lists as
 * StateFlows, and derives validity and hint flows from them. Init reads "crystalId" from the
 * SavedStateHandle; when it is present, init launches loadCrystalForEditJob and switches to EDIT.
 * The no-argument saveCrystal validates the form, then launches either updateCrystal or the
 * suspend saveCrystal. Each of those checks connectivity, writes list membership, notes and
 * attributes, uploads new photos, stores image references and moves uiStateFlow from LoadingState
 * to ErrorState or SuccessState; on success the featured photo index is stored and saveCompleted
 * is set.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.StringResource as UiText
import android.net.Uri
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.FilterItemViewModel
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.crystal.ui.UnSavedCustomCrystalPagerItemViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.attributes.ZodiacMapper
import repositories.UserCrystalRepository
import app.resources.ResourceLookup
import app.details.CrystalDetailSource
import app.purchases.auth.imageUploadSuspend
import app.realm.DatabaseHolder
import app.analytics.AnalyticsTracker
import app.support.DispatchListener
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.viewmodel.coroutines.AddCrystalConnectivityCheck
import app.viewmodel.coroutines.loadCrystalForEditJob
import app.viewmodel.coroutines.saveCrystalContinuation
import app.crystal.ui.CustomCrystalPagerItemViewModel
import kotlinx.coroutines.CoroutineScope
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import datasource.GsonConverterAdapter
import handlers.AddCrystalHandler
import offerings.OfferingRepository
import states.ErrorState
import states.LoadingState
import states.ReadyState
import states.SuccessState
import kotlinx.coroutines.flow.MutableSharedFlow
import usecases.CustomCrystalUseCase
import util.ValidatorProvider
import java.util.UUID

/**
 * Several parameters share a type but play different roles per list: the *UseCase repositories
 * add, the *LookupUseCase ones find and the *Repository ones remove. Arguments of the same type
 * can therefore be swapped without a compile error while writing to the wrong list.
 */
class AddCrystalViewModel(
    val createCustomCrystalUseCase: CustomCrystalUseCase,
    // DI ImageSource over the storage data source: uploads the photos (imageUploadSuspend)
    val customCrystalLoader: GsonConverterAdapter,
    val collectionUseCase: UserCrystalRepository,
    val wishlistUseCase: UserCrystalRepository,
    val favoritesUseCase: UserCrystalRepository,
    val chakraResources: ResourceLookup,
    val preferencesUseCase: OfferingRepository,
    // DI ResourceProvider: unused; the network check is AddCrystalConnectivityCheck
    val networkMonitor: Any?,
    val crystalTypeMapper: ZodiacMapper,
    val imageStorage: DispatchListener,
    val collectionRepository: UserCrystalRepository,
    val wishlistRepository: UserCrystalRepository,
    val favoritesRepository: UserCrystalRepository,
    val elementResources: ValidatorProvider,
    permissionRepository: AddCrystalHandler,
    // DI DispatchListener#12: the crystal's notes
    val imageUploader: DispatchListener,
    val findCustomCrystalUseCase: CustomCrystalUseCase,
    val collectionLookupUseCase: UserCrystalRepository,
    val wishlistLookupUseCase: UserCrystalRepository,
    val countImagesUseCase: CustomCrystalUseCase,
    val favoritesLookupUseCase: UserCrystalRepository,
    val planetResources: ValidatorProvider,
    val intentionResources: ResourceLookup,
    val colorRepository: CrystalDetailSource,
    // DI AppStartRepository: unused here
    val preferencesUpdateUseCase: Any?,
    val addChakrasUseCase: CustomCrystalUseCase,
    val addElementsUseCase: CustomCrystalUseCase,
    val updateImagesUseCase: CustomCrystalUseCase,
    val renameUseCase: CustomCrystalUseCase,
    val addPlanetsUseCase: CustomCrystalUseCase,
    val addIntentionsUseCase: CustomCrystalUseCase,
    val addZodiacSignsUseCase: CustomCrystalUseCase,
    val zodiacMapper: ZodiacMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // updateCrystal ends with an error while this is null, and featuredImage prefers its id over
    // savedCrystalId.
    var customCrystal: CustomCrystal? = null
    // Starts with only the add-image button; addImage inserts photos before it, and formValidState
    // counts any item that is not the button.
    val crystalsState = MutableStateFlow<List<StableIdItem>>(listOf(AddImageButtonItem()))
    val navigationEvents = MutableLiveData<Any>()

    // nameValidState falls back to this value only while nameInputFlow is null.
    val nameFlow = MutableStateFlow<String?>(null)
    val nameInputFlow = MutableStateFlow<String?>(null)
    // Carries the notes text: setNotes writes it, notes exposes it, and both save paths pass it to
    // colorRepository.saveNotes when it is not null.
    val colorInputFlow = MutableStateFlow<String?>(null)
    // Acts as the collection flag: updateCollectionEntry adds the entry when this is true and
    // removes it when it is false.
    val isSaving = MutableStateFlow(false)
    // Acts as the wishlist flag, read by updateWishlistEntry in the same add-or-remove way.
    val isDeleting = MutableStateFlow(false)
    // Acts as the favorites flag, read by updateFavoriteEntry in the same add-or-remove way.
    val isEditing = MutableStateFlow(false)

    // Image references of the loaded crystal, keyed by item id
    val imageReferencesById = LinkedHashMap<String, String>()
    // Stays ADD unless init finds a crystalId; the no-argument saveCrystal picks updateCrystal for
    // EDIT and the suspend saveCrystal otherwise.
    val addTypeState = MutableStateFlow(AddType.ADD)

    // Also exposed as currentImagePosition; addImage and removeImage move it to the photo they
    // touched.
    val selectedIndexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    // Holds ReadyState, LoadingState, an ErrorState or SuccessState; isLoading and the no-argument
    // saveCrystal compare it by equality against those objects.
    val uiStateFlow: MutableStateFlow<Any> = MutableStateFlow(ReadyState)

    // Chakra chips, filled in init and also exposed as chakraItemsFlow.
    val shapeOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    // Element chips, filled in init and also exposed as elementItemsFlow.
    val sizeOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    // Planet chips, filled in init and also exposed as planetItemsFlow.
    val materialOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    // Intention chips, filled in init and also exposed as propertyItemsFlow.
    val colorOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    // Zodiac chips built from CalendarEntry, also exposed as zodiacItemsFlow.
    val tagOptionsFlow: MutableStateFlow<List<FilterItemViewModel>> =
        MutableStateFlow(emptyList())

    // These aliases are the same flow objects, so a write through one name is seen through the
    // other.
    val navigationEvent: MutableLiveData<Any> = navigationEvents
    val crystals: MutableStateFlow<List<StableIdItem>> = crystalsState
    val name: MutableStateFlow<String?> = nameFlow

    // Every type, OTHER included (an edited custom crystal shows it); the screen's choices leave it
    // out of the sort (crystalTypes) and put its own "Other" first.
    val imageTypeOptions = Crystal.values().map { crystal ->
        OriginalCrystalCollectionItemViewModel(
            crystal.label,
            UiText(crystalTypeMapper.crystalLabelRes(crystal)),
            crystalTypeMapper.crystalImageRes(crystal)
        )
    }.toMutableList()

    val nameInput: StateFlow<String?> = nameInputFlow
    val colorInput: StateFlow<String?> = colorInputFlow

    // Read once when the view model is built; for its whole life it gates attribute saving and
    // showDetailSections.
    val hasPermission: Boolean = permissionRepository.isEnabled()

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

    // True when at least one of the three list flags is set; for example saving=false,
    // deleting=true, editing=false gives true. With WhileSubscribed, reading value while nothing
    // collects returns the last shared value, or false before any.
    val canSaveState: StateFlow<Boolean> =
        combine(saving, deleting, editing) { savingValue, deletingValue, editingValue ->
            savingValue || deletingValue || editingValue
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Eagerly shared, so the no-argument saveCrystal can read value without a collector.
    // [AddImageButtonItem] gives false; [a photo, AddImageButtonItem] gives true.
    val formValidState: StateFlow<Boolean> =
        crystals.map { items -> items.any { it !is AddImageButtonItem } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // A non-null input wins even when blank: input "" with a saved name of "Quartz" gives false,
    // because "" is not null and is blank.
    val nameValidState: StateFlow<Boolean> =
        combine(name, nameInput) { savedName, input -> !(input ?: savedName).isNullOrBlank() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // True only when a list is chosen, at least one photo is present and the name is not blank.
    val colorValidState: StateFlow<Boolean> =
        combine(canSaveState, formValidState, nameValidState) { first, second, third ->
            first && second && third
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Screen members (AddCrystalFragment)
    val images: StateFlow<List<StableIdItem>> = crystalsState
    // The same flow as selectedIndexFlow, so the screen can both read and move the pager position.
    val currentImagePosition: MutableStateFlow<Int> = selectedIndexFlow
    val notes: StateFlow<String?> = colorInputFlow
    // A getter, so each read filters imageTypeOptions again by label.
    val crystalTypes get() = imageTypeOptions.filter { it.crystalId != Crystal.OTHER.label }
    // Set by selectCrystalType; the no-argument saveCrystal maps its crystalId back to a Crystal
    // by label, and null means no type is chosen.
    val selectedCrystalTypeFlow = MutableStateFlow<OriginalCrystalCollectionItemViewModel?>(null)
    val selectedCrystalType: StateFlow<OriginalCrystalCollectionItemViewModel?> = selectedCrystalTypeFlow
    // Set when a save is refused for a missing name or photo; the screen marks the fields.
    val showFieldHints = MutableStateFlow(false)
    // Starts true to match the initial list, which holds only the add button.
    val showImageHint: StateFlow<Boolean> = formValidState.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    // A refused save with none of the three lists chosen (as the listener's save kind shows it).
    val showCollectionHint: StateFlow<Boolean> =
        combine(showFieldHints, canSaveState) { hints, listChosen -> hints && !listChosen }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    // While a save or an update runs (the form is dimmed).
    val isLoading: StateFlow<Boolean> = uiState.map { it == LoadingState }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    // Mirrors hasPermission, so the detail chip sections show only when attribute saving is
    // allowed.
    val showDetailSections: Boolean get() = hasPermission
    // Emits only ErrorState messages; LoadingState, ReadyState and SuccessState are dropped by
    // mapNotNull.
    val errorMessage = uiState.mapNotNull { (it as? ErrorState)?.errorMessage }
    // Set to true only after a save or update ends in SuccessState.
    val saveCompleted = MutableLiveData<Boolean>()
    // With replay = 1, a collector that subscribes after an emission still receives the latest
    // one.
    val navigateBack = MutableSharedFlow<Unit>(replay = 1)
    // Screen-facing names: shape holds chakras, size holds elements, material holds planets, color
    // holds intentions and tag holds zodiac signs.
    val chakraItemsFlow: StateFlow<List<FilterItemViewModel>> = shapeOptions
    val elementItemsFlow: StateFlow<List<FilterItemViewModel>> = sizeOptions
    val planetItemsFlow: StateFlow<List<FilterItemViewModel>> = materialOptions
    val propertyItemsFlow: StateFlow<List<FilterItemViewModel>> = colorOptions
    val zodiacItemsFlow: StateFlow<List<FilterItemViewModel>> = tagOptions

    // Set by the suspend saveCrystal once an id is known; featuredImage falls back to it when
    // customCrystal is null.
    private var savedCrystalId: String? = null

    init {
        // A missing key leaves the screen in ADD mode.
        val crystalId = savedStateHandle.get<String>("crystalId")
        if (crystalId != null) {
            viewModelScope.launch {
                loadCrystalForEditJob(crystalId)
            }
            addTypeState.value = AddType.EDIT
        }

        // Every option starts unselected. The save methods later send only the options whose
        // selected is set.
        shapeOptionsFlow.value = Chakra.values().map { chakra ->
            FilterItemViewModel(
                chakraResources.chakraSmallIconRes(chakra),
                chakraResources.chakraIconRes(chakra),
                UiText(chakraResources.chakraNameRes(chakra)),
                chakra.label,
                false
            )
        }.toMutableList()

        // Each chip's stringValue is the enum label, which the save methods match back to the enum
        // by label.
        sizeOptionsFlow.value = Element.values().map { element ->
            FilterItemViewModel(
                elementResources.elementSmallIconRes(element),
                elementResources.elementIconRes(element),
                UiText(elementResources.elementNameRes(element)),
                element.label,
                false
            )
        }.toMutableList()

        materialOptionsFlow.value = Planet.values().map { planet ->
            FilterItemViewModel(
                planetResources.planetSmallIconRes(planet),
                planetResources.planetIconRes(planet),
                UiText(planetResources.planetNameRes(planet)),
                planet.label,
                false
            )
        }.toMutableList()

        colorOptionsFlow.value = Intention.values().map { intention ->
            FilterItemViewModel(
                intentionResources.propertySmallIconRes(intention),
                intentionResources.propertyIconRes(intention),
                UiText(intentionResources.propertyNameRes(intention)),
                intention.label,
                false
            )
        }.toMutableList()

        // Zodiac chips take zodiacSign.value rather than a label, matching CalendarEntry.fromValue
        // in saveZodiacSigns.
        tagOptionsFlow.value = CalendarEntry.values().map { zodiacSign ->
            FilterItemViewModel(
                zodiacMapper.zodiacBackgroundRes(zodiacSign),
                zodiacMapper.zodiacOutlineIconRes(zodiacSign),
                UiText(zodiacMapper.zodiacTitleRes(zodiacSign)),
                zodiacSign.value,
                false
            )
        }.toMutableList()

        viewModelScope.launch { isAddCrystalPageShown() }
    }

    // Reads only the first DataStore snapshot; a missing key counts as false.
    suspend fun isAddCrystalPageShown() = pageShownStore.data.first()[pageShownKey] ?: false

    // The add-crystal page's first-visit flag in the preferences DataStore.
    private val pageShownKey get() = booleanPreferencesKey("add_crystal_page_shown")
    // A getter evaluated on each access: it casts syncUserDataSource to AnalyticsTracker and its
    // app to DatabaseHolder, so either object being another type throws ClassCastException.
    val pageShownStore get() = ((preferencesUseCase.source.syncUserDataSource as AnalyticsTracker).app as DatabaseHolder).dataStore

    /** Records the page as shown; true when it had been shown before. */
    suspend fun logPageShown(): Boolean {
        // Read before writing so the return reflects the earlier state: the first call returns
        // false, and every later call returns true.
        val shown = isAddCrystalPageShown()
        pageShownStore.edit { it[pageShownKey] = true }
        return shown
    }

    // The hidden flag marks the featured item; for [A, B(hidden), button] this returns 1, and with
    // no flagged item it returns 0.
    fun selectedCrystalIndex(): Int {
        val index = crystals.value.indexOfFirst { it.hidden }
        return if (index != -1) index else 0
    }

    // Selected chips are matched back to Chakra by label, and a label with no match is dropped. An
    // empty selection still calls addChakras, with an empty list.
    suspend fun saveChakras(customCrystalId: String) {
        val chakras = shapeOptions.value.mapNotNull { item ->
            if (item.selected) Chakra.values().firstOrNull { it.label == item.stringValue } else null
        }
        addChakrasUseCase.addChakras(customCrystalId, chakras).first()
    }

    // For a built-in type that already has a record, that record's id and image references are
    // reused; otherwise, including every OTHER, a new record is created after the image-count
    // check.
    suspend fun saveCrystal(crystalType: Crystal, crystalName: String?) {
        // Set first so isLoading dims the form during the connectivity check.
        uiStateFlow.value = LoadingState
        if (!isConnected()) {
            uiStateFlow.value = ErrorState(UiText(2132018600))
            return
        }
        var imageReferences: MutableList<String> = ArrayList()
        val existingCrystal = findCustomCrystalUseCase.getCustomCrystal(crystalType).first().data
        val customCrystalId: String?
        if (crystalType != Crystal.OTHER && existingCrystal != null) {
            customCrystalId = existingCrystal._id.toHexString()
            imageReferences = existingCrystal.imageReferences.toMutableList()
            Log.d("AddCrystalViewModel", "Saving to existing CustomCrystal ID: " + customCrystalId)
        } else {
            // A null count is treated as 0.
            val storedImageCount = countImagesUseCase.countImages().first().data ?: 0
            // Only photos not yet uploaded count. 4998 stored plus 3 new gives 5001, which is over
            // the limit, so nothing is created; 4997 plus 3 gives exactly 5000 and is allowed. The
            // check runs only on this create branch.
            val newImageCount = crystalsState.value.count { it is UnSavedCustomCrystalPagerItemViewModel }
            val totalImageCount = storedImageCount + newImageCount
            Log.d("AddCrystalViewModel", "New image count: $totalImageCount")
            // Upper bound on the total number of stored images
            if (totalImageCount > 5000) {
                uiStateFlow.value = ErrorState(UiText(2132017817))
                return
            }
            // With no name given, the type label becomes the record's name.
            val newName = crystalName ?: crystalType.label
            // imageReferences is still empty here; the uploaded references are written later
            // through updateImageReferences.
            customCrystalId = createCustomCrystalUseCase.create(newName, crystalType, imageReferences).first().data
            Log.d("AddCrystalViewModel", "customCrystalId: $customCrystalId")
        }
        // A null id stops the save before any list, notes or attribute writes.
        if (customCrystalId == null) {
            uiStateFlow.value = ErrorState(UiText(2132017935))
            FirebaseCrashlytics.getInstance().recordException(Exception("CustomCrystalId is null"))
            return
        }
        savedCrystalId = customCrystalId
        // OTHER keys lists, notes and attributes by the new record id, while built-in types key
        // them by label. Images, however, always go to customCrystalId.
        val entryId = if (crystalType == Crystal.OTHER) customCrystalId else crystalType.label
        // Each of the three calls adds or removes the entry according to its own flag.
        updateCollectionEntry(entryId)
        updateWishlistEntry(entryId)
        updateFavoriteEntry(entryId)
        val color = colorInput.value
        if (color != null) {
            colorRepository.saveNotes(entryId, color).first()
        }
        // Attribute lists are stored only for custom crystals when permitted
        if (crystalType == Crystal.OTHER && hasPermission) {
            // Attributes are saved in this order, each waiting for its first emission before the
            // next begins.
            saveIntentions(entryId)
            saveChakras(entryId)
            saveZodiacSigns(entryId)
            savePlanets(entryId)
            saveElements(entryId)
        }
        // Only unsaved photos are uploaded; for a reused built-in record, its existing references
        // stay first.
        val newImages = crystalsState.value.filterIsInstance<UnSavedCustomCrystalPagerItemViewModel>()
        val uploadedReferences = ArrayList<String>()
        // Uploads run one after another on the IO dispatcher. If any upload returns null, the save
        // ends with an error after the uploaded references are written.
        withContext(Dispatchers.IO) {
            for (image in newImages) {
                // A null upload result is skipped, so uploadedReferences can be shorter than
                // newImages.
                customCrystalLoader.imageUploadSuspend(image.imageURIString).first().data?.let { uploadedReferences.add(it) }
            }
        }
        // New references are appended after the existing ones, keeping the stored order first.
        for (reference in uploadedReferences) {
            imageReferences.add(reference)
        }
        // first() waits for one emission, so the references are written before the upload count is
        // checked.
        updateImagesUseCase.updateImageReferences(customCrystalId, imageReferences)
            .onEach { }
            .first()
        // With 3 new photos of which 2 uploaded, the 2 references are written and then ErrorState
        // is set.
        if (uploadedReferences.size < newImages.size) {
            uiStateFlow.value = ErrorState(UiText(2132017935))
            return
        }
        uiStateFlow.value = SuccessState
    }

    // Unlike the add path, every write here is keyed by the loaded record's id, and attributes are
    // saved for any type when permitted.
    suspend fun updateCrystal() {
        uiStateFlow.value = LoadingState
        if (!isConnected()) {
            uiStateFlow.value = ErrorState(UiText(2132018600))
            return
        }
        // This ends with an error when no crystal has been loaded. That happens if the launch in
        // init has not finished or found nothing.
        val crystal = customCrystal ?: run {
            uiStateFlow.value = ErrorState(UiText(2132017935))
            return
        }
        val customCrystalId = crystal._id.toHexString()
        // A null input keeps the stored name, and an unchanged name skips the rename call.
        val newName = nameInputFlow.value
        if (newName != null && crystal.crystalName != newName) {
            renameUseCase.rename(customCrystalId, newName).first()
        }
        updateCollectionEntry(customCrystalId)
        updateWishlistEntry(customCrystalId)
        updateFavoriteEntry(customCrystalId)
        val color = colorInput.value
        if (color != null) {
            colorRepository.saveNotes(customCrystalId, color).first()
        }
        if (hasPermission) {
            saveIntentions(customCrystalId)
            saveChakras(customCrystalId)
            saveZodiacSigns(customCrystalId)
            savePlanets(customCrystalId)
            saveElements(customCrystalId)
        }
        // Kept photos keep their references and new ones are uploaded, in the order shown.
        val uploadedReferences = ArrayList<String>()
        // Rebuilds the whole reference list in pager order: saved photos keep their
        // imageURIString, unsaved ones are uploaded, and items matching neither branch, such as
        // the add button, are skipped.
        withContext(Dispatchers.IO) {
            for (image in crystalsState.value) {
                when (image) {
                    is SavedCustomCrystalPagerItemViewModel -> uploadedReferences.add(image.imageURIString)
                    is UnSavedCustomCrystalPagerItemViewModel ->
                        customCrystalLoader.imageUploadSuspend(image.imageURIString).first().data?.let { uploadedReferences.add(it) }
                }
            }
        }
        // Replaces the stored references with the rebuilt list.
        updateImagesUseCase.updateImageReferences(customCrystalId, uploadedReferences.toList())
            .onEach { }
            .first()
        // Remove stored images whose items are no longer shown
        for ((itemId, reference) in imageReferencesById) {
            // Item ids are compared as strings with each item's stableId; an id still shown keeps
            // its stored image.
            if (crystalsState.value.any { it.stableId.toString() == itemId }) {
                continue
            }
            // For a reference whose item left the list, createReference is called with it and the
            // outcome is only logged; a Failure does not stop the update.
            val result = imageStorage.createReference(reference).first()
            Log.e(
                "AddCrystalViewModel",
                if (result is Failure<*>) "Image delete error" else "Image deleted successfully"
            )
        }
        // A photo whose upload returned null ends the save with an error, as in saveCrystal.
        if (uploadedReferences.size < crystalsState.value.count { it is CustomCrystalPagerItemViewModel }) {
            // With 3 photos shown and one upload returning null, 2 is less than 3, so ErrorState
            // is set after the references and removals have already been written.
            uiStateFlow.value = ErrorState(UiText(2132017935))
            return
        }
        uiStateFlow.value = SuccessState
    }

    // Same pattern as saveChakras, over Element labels.
    suspend fun saveElements(customCrystalId: String) {
        val elements = sizeOptions.value.mapNotNull { item ->
            if (item.selected) Element.values().firstOrNull { it.label == item.stringValue } else null
        }
        addElementsUseCase.addElements(customCrystalId, elements).first()
    }

    // Flag true and entry not found: add. Flag true and found: nothing. Flag false: remove,
    // whether or not the entry is present.
    suspend fun updateCollectionEntry(entryId: String) {
        if (isSaving.value) {
            if (!collectionLookupUseCase.find(entryId).first()) {
                collectionUseCase.add(entryId)
                return
            }
        }
        if (isSaving.value) {
            return
        }
        collectionRepository.remove(entryId)
    }

    // Same add-or-remove rule as updateCollectionEntry, driven by isDeleting.
    suspend fun updateWishlistEntry(entryId: String) {
        if (isDeleting.value) {
            if (!wishlistLookupUseCase.find(entryId).first()) {
                wishlistUseCase.add(entryId)
                return
            }
        }
        if (isDeleting.value) {
            return
        }
        wishlistRepository.remove(entryId)
    }

    // Same pattern as saveChakras, over Planet labels.
    suspend fun savePlanets(customCrystalId: String) {
        val planets = materialOptions.value.mapNotNull { item ->
            if (item.selected) Planet.values().firstOrNull { it.label == item.stringValue } else null
        }
        addPlanetsUseCase.addPlanets(customCrystalId, planets).first()
    }

    // Same pattern as saveChakras, over Intention labels.
    suspend fun saveIntentions(customCrystalId: String) {
        val intentions = colorOptions.value.mapNotNull { item ->
            if (item.selected) Intention.values().firstOrNull { it.label == item.stringValue } else null
        }
        addIntentionsUseCase.addIntentions(customCrystalId, intentions).first()
    }

    // Same add-or-remove rule as updateCollectionEntry, driven by isEditing.
    suspend fun updateFavoriteEntry(entryId: String) {
        if (isEditing.value) {
            if (!favoritesLookupUseCase.find(entryId).first()) {
                favoritesUseCase.add(entryId)
                return
            }
        }
        if (isEditing.value) {
            return
        }
        favoritesRepository.remove(entryId)
    }

    // Values go through CalendarEntry.fromValue; if it returns null for a value, mapNotNull drops
    // it.
    suspend fun saveZodiacSigns(customCrystalId: String) {
        val zodiacSigns = tagOptions.value.mapNotNull { item ->
            if (item.selected) CalendarEntry.fromValue(item.stringValue) else null
        }
        addZodiacSignsUseCase.addZodiacSigns(customCrystalId, zodiacSigns).first()
    }

    // Only the items' hidden flags change; the list is not reassigned, so crystalsState emits
    // nothing new and readers see the flags on their next read. An index outside the list throws
    // IndexOutOfBoundsException, and nothing stops the add button itself from being flagged.
    fun selectCrystal(index: Int) {
        val items = crystalsState.value.toMutableList()
        for (item in items) {
            item.hidden = false
        }
        items[index].hidden = true
    }


    // The check object is invoked as a suspend block in the IO scope and its result cast to
    // Boolean, so a non-Boolean result throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    suspend fun isConnected(): Boolean = withContext(Dispatchers.IO) {
        (AddCrystalConnectivityCheck(this@AddCrystalViewModel, null) as suspend CoroutineScope.() -> Any?).invoke(this) as Boolean
    }

    /** Picks the crystal type; a built-in type shows its stored photos, notes and list flags. */
    fun selectCrystalType(type: OriginalCrystalCollectionItemViewModel?) {
        // The choice is stored before matching, so a null or unknown type is still shown as
        // selected.
        selectedCrystalTypeFlow.value = type
        val crystal = Crystal.values().firstOrNull { it.label == type?.crystalId } ?: return
        if (crystal == Crystal.OTHER) return
        // Built-in types launch saveCrystalContinuation to load that type's stored state into the
        // form.
        viewModelScope.launch { saveCrystalContinuation(this@AddCrystalViewModel, crystal) }
    }

    fun setCrystalName(name: String) {
        nameInputFlow.value = name
    }

    fun setNotes(notes: String?) {
        // A null value is ignored, so the notes cannot return to null once set; an empty string
        // clears the text.
        if (notes != null) colorInputFlow.value = notes
    }

    /** Adds a cropped photo before the add-image button. */
    fun addImage(uri: Uri?) {
        // A null uri, as from a cancelled pick, changes nothing.
        uri ?: return
        val items = crystalsState.value.toMutableList()
        // For [P1, button], at is 1, giving [P1, P2, button] with position 1; with no button
        // present, the photo is appended.
        val at = items.indexOfFirst { it is AddImageButtonItem }.let { if (it == -1) items.size else it }
        items.add(at, UnSavedCustomCrystalPagerItemViewModel(uri.toString()))
        crystalsState.value = items
        currentImagePosition.value = at
    }

    /** Puts a new photo in place of the one at position. */
    fun replaceImage(position: Int, uri: Uri?) {
        uri ?: return
        val items = crystalsState.value.toMutableList()
        // Only photo items can be replaced; the button or an out-of-range position is ignored.
        if (items.getOrNull(position) !is CustomCrystalPagerItemViewModel) return
        items[position] = UnSavedCustomCrystalPagerItemViewModel(uri.toString())
        crystalsState.value = items
    }

    // Removing position 1 from [P1, P2, button] leaves [P1, button] and moves the position to
    // min(1, 1) = 1; the list's last index is never exceeded, and it is never below 0.
    fun removeImage(position: Int) {
        val items = crystalsState.value.toMutableList()
        if (items.getOrNull(position) !is CustomCrystalPagerItemViewModel) return
        items.removeAt(position)
        crystalsState.value = items
        currentImagePosition.value = position.coerceAtMost(items.size - 1).coerceAtLeast(0)
    }

    /** Marks the photo at position as the featured one (stored as the default image). */
    fun setFeaturedImage(position: Int) = selectCrystal(position)

    // A chip tap hands over the chip's uuid (the chip adapter's click).
    fun toggleChakra(uuid: UUID) = toggle(shapeOptionsFlow, uuid)
    fun toggleElement(uuid: UUID) = toggle(sizeOptionsFlow, uuid)
    fun togglePlanet(uuid: UUID) = toggle(materialOptionsFlow, uuid)
    fun toggleProperty(uuid: UUID) = toggle(colorOptionsFlow, uuid)
    fun toggleZodiac(uuid: UUID) = toggle(tagOptionsFlow, uuid)

    // Copies keep their uuid, so the same chip is toggled, and a new list is assigned so
    // collectors receive it. A uuid that matches nothing leaves the chips as they were but still
    // assigns the list.
    private fun toggle(flow: MutableStateFlow<List<FilterItemViewModel>>, uuid: UUID) {
        flow.value = flow.value.map { if (it.uuid == uuid) it.copy(selected = !it.selected) else it }
    }

    /** The attribute chips are built in init; kept for the screen's call. */
    suspend fun loadAttributes() = Unit

    /** Saves (or in EDIT mode updates) the crystal; a custom crystal needs a name and a photo. */
    fun saveCrystal() {
        // The chosen type is matched to a Crystal by label; the result is null when no type is
        // chosen.
        val crystal = Crystal.values().firstOrNull { it.label == selectedCrystalType.value?.crystalId }
        val name = nameInputFlow.value
        // EDIT and OTHER both count as custom crystals, which need a name and a photo.
        val custom = addType.value == AddType.EDIT || crystal == Crystal.OTHER
        // && binds tighter than ||: the first group refuses ADD with no type, the second refuses a
        // custom crystal with a blank name or no photo. A built-in type in ADD mode passes with no
        // name or photo.
        if (crystal == null && addType.value == AddType.ADD || custom && (name.isNullOrBlank() || !formValidState.value)) {
            showFieldHints.value = true
            return
        }
        showFieldHints.value = false
        viewModelScope.launch {
            // In ADD mode crystal is non-null here, because a null crystal returned above; EDIT
            // never reads it.
            if (addType.value == AddType.EDIT) updateCrystal() else saveCrystal(crystal!!, name)
            // Checked after the save or update has finished, so it sees that call's final state.
            if (uiStateFlow.value == SuccessState) {
                // Runs before saveCompleted, so the default image is stored before the screen
                // reacts.
                featuredImage()
                // One signal: the screen pops on saveCompleted and on navigateBack, so both popped twice.
                saveCompleted.value = true
            }
        }
    }

    // Stores the flagged photo's index among the photos as the default image.
    private suspend fun featuredImage() {
        // Uses the loaded record's id in EDIT and savedCrystalId after an add; with neither set,
        // nothing is stored.
        val id = customCrystal?._id?.toHexString() ?: savedCrystalId ?: return
        val photos = crystalsState.value.filterIsInstance<CustomCrystalPagerItemViewModel>()
        // The index counts photos only: for [P1, P2(hidden), button] it is 1, and with no flagged
        // photo nothing is stored.
        val index = photos.indexOfFirst { it.hidden }
        if (index >= 0) renameUseCase.setDefaultImage(id, index).first()
    }

}
