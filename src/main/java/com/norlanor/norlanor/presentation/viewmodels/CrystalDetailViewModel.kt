/*
 * Backs a crystal detail screen. From the "crystalId" saved-state argument it decides whether the
 * id names a built-in Crystal entry or a custom crystal, and it exposes everything the screen
 * shows through StateFlow and LiveData holders. For a built-in crystal, init fills the icon lists
 * and text resources synchronously, using the mapper objects and the ordinal tables in f, and then
 * starts a detail loader. For a custom crystal it hands the id to a query launcher instead. In
 * both cases init then starts several coroutines in viewModelScope that receive this view model,
 * including status, notes, premium and connectivity loaders. getCrystalId depends on detailType
 * together with either crystal or customCrystal, so it only names the shown crystal once those are
 * set.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crystals.CollectionStatus
import app.crystals.Crystal
import app.support.DispatchListener
import handlers.AddCrystalHandler
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.CountHeaderItem
import app.crystal.ui.IconItemViewModel
import app.crystal.ui.StableIdItem
import com.canhub.cropper.CropImageView
import app.userdata.properties.Success
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.viewmodel.coroutines.CrystalDetailCheckCoroutine
import app.viewmodel.coroutines.CrystalDetailCollector
import app.viewmodel.coroutines.CrystalDetailConnectivityCheck
import app.viewmodel.coroutines.CrystalDetailQueryLauncher
import app.viewmodel.coroutines.CrystalDetailDeleteCoroutine
import app.viewmodel.coroutines.CrystalDetailFetchCoroutine
import app.viewmodel.coroutines.CrystalDetailRemoveCoroutine
import app.viewmodel.coroutines.CrystalStatusLoadContinuation
import app.viewmodel.coroutines.LoadCrystalDetailCoroutine
import app.viewmodel.coroutines.crystalDetailSyncContinuation
import app.viewmodel.coroutines.deleteCrystalAndImagesJob
import app.viewmodel.coroutines.fetchCrystalContinuation
import app.viewmodel.coroutines.observeCrystalDetailContinuation
import app.resources.ResourceLookup
import app.model.attributes.ZodiacMapper
import app.session.ResourceProvider
import purchases.PurchasesWrapper
import app.stats.AppStartRepository
import auth.ImageSource
import repositories.UserCrystalRepository
import repository.CollectionRepository
import usecases.CustomCrystalUseCase
import state.EmptyList
import app.crystal.sync.SyncOwnedCrystalDataSource
import app.common.StringResource
import app.userdata.properties.SyncError
import util.ValidatorProvider
import datasource.GsonConverterAdapter

/**
 * Several constructor parameters share a type under different names: many UserCrystalRepository
 * values, several CustomCrystalUseCase values and three DispatchListener values. Each call site
 * below picks one by name, so swapping two same-typed arguments still compiles but changes which
 * object is used. addCrystalHandler2 and savedStateHandle are plain parameters, so they are read
 * only while the view model is being built.
 */
class CrystalDetailViewModel(
    val api: CustomCrystalUseCase,
    // Image upload (DI ImageSource over the storage data source): imageUploadSuspend.
    val imageSource: GsonConverterAdapter,
    val crystalDao: UserCrystalRepository,
    val crystalDataSource: SyncOwnedCrystalDataSource,
    val localSource: UserCrystalRepository,
    val dispatchListener: DispatchListener,
    val resourceLookup: ResourceLookup,
    val purchases: PurchasesWrapper,
    val resourceProvider: ResourceProvider,
    val zodiacMapper: ZodiacMapper,
    // DI CrystalCatalog (custom-crystal attribute use cases): unused here.
    val crystalCatalog: Any?,
    val dispatchListener1: DispatchListener,
    val addCrystalHandler: UserCrystalRepository,
    val multiplexedHolder: UserCrystalRepository,
    val clockProvider: UserCrystalRepository,
    val elementProvider: ValidatorProvider,
    val thumbnailSource: ImageSource,
    val multiTypeHolder: UserCrystalRepository,
    val multiplexedHolder1: UserCrystalRepository,
    addCrystalHandler2: AddCrystalHandler,
    val crystalApi1: CustomCrystalUseCase,
    val eventDispatcher: DispatchListener,
    // tracking.CalendarOpenTracker: typed when it is written (unused here).
    val calendarOpenTracker: Any?,
    val planetProvider: ValidatorProvider,
    val resourceLookupAlt: ResourceLookup,
    val appStartRepository: AppStartRepository,
    val crystalApi2: CustomCrystalUseCase,
    val collectionRepository: CollectionRepository,
    val crystalApi3: CustomCrystalUseCase,
    val zodiacMapper1: ZodiacMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once at construction. Because addCrystalHandler2 is not stored, a later change in the
     * handler's state is never seen here.
     */
    val featureEnabled: Boolean = addCrystalHandler2.isEnabled()

    /**
     * Starts on the same placeholder resource id as most text flows below. For a built-in crystal,
     * f replaces it with the result of zodiacMapper.crystalDescriptionRes.
     */
    val crystalName = MutableStateFlow(StringResource(2132017848))

    /**
     * Init fills this only on the built-in branch, so for a custom crystal init leaves it empty.
     */
    val chakras = MutableStateFlow<List<IconItemViewModel>>(emptyList())
    /**
     * chakraEvent is this same object typed as LiveData<Any>, so a value set here is what
     * chakraEvent observers receive.
     */
    val chakraSelected = MutableLiveData<Any>()

    /**
     * Written only by setCurrentPage. It is a plain var, so a change notifies no observer, and it
     * is not stored in savedStateHandle.
     */
    var selectionIndex = 0


    /**
     * Crystal.OTHER until init resolves a built-in id; the custom branch of init leaves it at
     * OTHER. e() reads it only when detailType is ORIGINAL.
     */
    val crystal = MutableStateFlow(Crystal.OTHER)

    val crystalDetail = MutableStateFlow(StringResource(2132017848))

    val crystalImage = MutableLiveData<Any?>()

    /**
     * Starts as a single add-image button. For a built-in crystal, init replaces it with a count
     * header for the crystal's image followed by an add button built with a fixed drawable id.
     */
    val crystalImages = MutableStateFlow<List<StableIdItem>>(
        listOf(AddImageButtonItem())
    )

    /**
     * Null until a custom crystal is set. e() reads its _id, so for a custom crystal getCrystalId
     * returns null before this holds a value.
     */
    val customCrystal = MutableLiveData<CustomCrystal?>(null)

    val crystalSubtitle = MutableStateFlow(StringResource(2132017848))

    /**
     * Filled in init from elementProvider's icon and name lookups, on the built-in branch only.
     */
    val elements = MutableStateFlow<List<IconItemViewModel>>(emptyList())

    val crystalSummary = MutableStateFlow(StringResource(2132017848))

    val crystalDescription = MutableStateFlow(StringResource(2132017848))

    /**
     * ownedFlag, wishlistFlag and notedFlag have no initial value. d reads a missing value as
     * false.
     */
    val ownedFlag = MutableLiveData<Boolean>()

    val wishlistFlag = MutableLiveData<Boolean>()

    val notedFlag = MutableLiveData<Boolean>()

    /**
     * Set to true and back to false around the premium read in startLoadingCrystal.
     */
    val isLoading = MutableStateFlow(false)

    val errorEvent = MutableLiveData<Any?>()

    val crystalLabel = MutableStateFlow(StringResource(2132017811))

    val crystalTitle = MutableStateFlow(StringResource(2132019165))

    /**
     * Filled from the fourth ordinal table in f.
     */
    val crystalContentDesc = MutableStateFlow(StringResource(2132017848))

    // Starts as a string resource and later holds a plain text value.
    val crystalChakraNumber = MutableStateFlow<Any>(StringResource(2132017848))

    /**
     * Starts as an ArrayList. For a built-in crystal it is later replaced by the mapped
     * MutableList, but consumers see it only as a List.
     */
    val intentions = MutableStateFlow<List<IconItemViewModel>>(ArrayList())

    val zodiacs = MutableStateFlow<List<IconItemViewModel>>(emptyList())

    val planets = MutableStateFlow<List<IconItemViewModel>>(emptyList())

    /**
     * ORIGINAL by default. Before init assigns it, or when crystalId is absent, e() therefore
     * reads crystal's label, which is the label of Crystal.OTHER.
     */
    val detailType = MutableStateFlow(DetailType.ORIGINAL)

    /**
     * Typed Any and starting at EmptyList, so a consumer has to check the runtime type of each
     * value it receives.
     */
    val collections = MutableStateFlow<Any>(EmptyList)

    /**
     * This and the read-only properties below are the same objects as the mutable holders above,
     * only typed more narrowly. A write to the mutable field is exactly what their collectors and
     * observers see.
     */
    val chakraEvent: LiveData<Any> = chakraSelected

    val crystalFlow: StateFlow<Crystal> = crystal

    val imagesFlow: StateFlow<List<StableIdItem>> = crystalImages

    val selectedImageFlow: LiveData<CustomCrystal?> = customCrystal

    val loadingFlow: StateFlow<Boolean> = isLoading

    val chakrasFlow: StateFlow<List<IconItemViewModel>> = chakras

    val elementsFlow: StateFlow<List<IconItemViewModel>> = elements

    val planetsFlow: StateFlow<List<IconItemViewModel>> = planets

    val intentionsFlow: StateFlow<List<IconItemViewModel>> = intentions

    val zodiacsFlow: StateFlow<List<IconItemViewModel>> = zodiacs

    val detailTypeFlow: StateFlow<DetailType> = detailType

    val collectionsFlow: StateFlow<Any> = collections

    // The three list flags under the names the fragment and the ownership collector use.
    val isOwned: MutableLiveData<Boolean> = ownedFlag
    val isInWishlist: MutableLiveData<Boolean> = wishlistFlag
    val isFavourite: MutableLiveData<Boolean> = notedFlag

    /** Premium (RevenueCat entitlement): owned, wishlist and crystal care need it. */
    val isPremiumUser = MutableStateFlow(false)

    val events = MutableStateFlow<Any?>(null)

    /**
     * Has no initial value, so LiveData observers receive nothing until something sets it.
     */
    val connectivityState = MutableLiveData<Boolean>()

    // Holds the signed-in flag (CrystalDetailCheckCoroutine).
    val imageList = MutableStateFlow(false)

    val notes = MutableLiveData<CrystalNotes?>()

    val imageIndex = MutableLiveData<Int>()

    val noCrystalData = MutableLiveData<Boolean>()

    val updateCurrentStatus = MutableLiveData<String>()

    /**
     * Cleared to an empty string by onPaywallResult.
     */
    val updateCrystalStatus = MutableLiveData<String>()

    /**
     * The cropper's answer (the fragment stores a cropped photo through MultiTaskRunnable kind 0).
     * The request is cleared so a new view does not open the cropper again.
     */
    fun onPaywallResult(@Suppress("UNUSED_PARAMETER") result: CropImageView.CropResult) {
        // An empty string, not null, marks the request as handled. Observers still receive this
        // change as a new value.
        updateCrystalStatus.value = ""
    }

    /**
     * Returns the same flow instance as imagesFlow, offered as a method.
     */
    fun getPagesLiveData(): StateFlow<List<StableIdItem>> = imagesFlow

    /**
     * Returns the same flow instance as loadingFlow.
     */
    fun getLoadingDataFlow(): StateFlow<Boolean> = loadingFlow

    /**
     * Delegates to d; see d for how each status is decided.
     */
    fun filterWithStatus(status: CollectionStatus): Boolean = d(status)

    /**
     * Delegates to e and can return null; see e for when.
     */
    fun getCrystalId(): String? = e()

    fun setCurrentPage(position: Int) {
        selectionIndex = position
    }

    /** (Re)reads the premium status, e.g. when the screen comes back from the upgrade screen. */
    suspend fun startLoadingCrystal() {
        // Raised before suspending, so loading is shown while the first customer-info value is
        // awaited.
        isLoading.value = true
        // first() suspends until observeCustomerInfo emits once and then stops collecting. Later
        // emissions therefore do not update isPremiumUser; calling this method again is what
        // refreshes the value.
        val result = purchases.observeCustomerInfo().first()
        // Anything but a Success counts as not premium.
        isPremiumUser.value = result is Success && result.data == true
        // No try/finally surrounds the read. If first() throws or the coroutine is cancelled, this
        // line is skipped and isLoading stays true.
        isLoading.value = false
    }

    /**
     * Adding a favourite calls crystalDao directly, while removing one goes through a coroutine
     * object built with this view model. Wishlist follows the same split: add goes to localSource,
     * remove goes through a coroutine object. Owned uses coroutine objects for both add and
     * remove.
     */
    suspend fun addFavourite(crystalId: String) = crystalDao.add(crystalId)

    suspend fun removeFavourite(crystalId: String) = CrystalDetailDeleteCoroutine(this, crystalId)()

    suspend fun addOwned(crystalId: String) = CrystalDetailFetchCoroutine(this, crystalId)()

    /**
     * Calls the continuation function directly with this view model, rather than building an
     * object and invoking it as the other removals do.
     */
    suspend fun removeOwned(crystalId: String) = crystalDetailSyncContinuation(this, crystalId)

    suspend fun addWishlist(crystalId: String) = localSource.add(crystalId)

    suspend fun removeWishlist(crystalId: String) = CrystalDetailRemoveCoroutine(this, crystalId)()

    /** Confirmed in the "remove existing status" dialog: the custom crystal and its images go. */
    fun onButtonYesClicked(status: CollectionStatus) {
        // Runs in viewModelScope, so this method returns before any deletion happens. The deletion
        // is cancelled if the view model is cleared before it finishes.
        viewModelScope.launch { deleteCrystalAndImagesJob(status) }
    }

    /**
     * Declared above init, so it is already set when init runs, because Kotlin runs property
     * initializers and init blocks in declaration order. A missing key gives false.
     */
    val startOnFeaturedImage: Boolean =
        savedStateHandle.get<Boolean>("startOnFeaturedImage") ?: false

    /**
     * Everything below runs only when the "crystalId" argument is present. With no id, no
     * coroutine starts and every holder keeps its initial value.
     */
    init {
        val crystalIdString: String? = savedStateHandle.get<String>("crystalId")
        if (crystalIdString != null) {
            // An id equal to some Crystal entry's label marks a built-in crystal; any other string
            // is treated as CUSTOM. For example, an id matching no label sets detailType to CUSTOM
            // and takes the launcher branch below.
            val original = Crystal.values().find { it.label == crystalIdString }
            detailType.value = if (original != null) {
                DetailType.ORIGINAL
            } else {
                DetailType.CUSTOM
            }
            // detailType is assigned before this branch because e() keys on it to choose between
            // the enum label and the custom crystal's id.
            if (detailType.value == DetailType.ORIGINAL) {
                // Repeats the lookup from above. On this branch it finds the same entry, so the
                // null check below always passes.
                val currentCrystal = Crystal.values().find { it.label == crystalIdString }
                if (currentCrystal != null) {
                    crystal.value = currentCrystal
                    // Each list maps the mapper's attributes for this crystal to an icon id and a
                    // name resource. The lookups differ by list: intentions use resourceLookupAlt,
                    // chakras use resourceLookup, zodiacs use zodiacMapper1, planets use
                    // planetProvider and elements use elementProvider. Only this list is converted
                    // to a MutableList.
                    intentions.value = zodiacMapper.intentionsFor(currentCrystal).map {
                        IconItemViewModel(
                            resourceLookupAlt.propertyIconRes(it),
                            StringResource(resourceLookupAlt.propertyNameRes(it))
                        )
                    }.toMutableList()
                    chakras.value = zodiacMapper.chakrasFor(currentCrystal).map {
                        IconItemViewModel(
                            resourceLookup.chakraIconRes(it),
                            StringResource(resourceLookup.chakraNameRes(it))
                        )
                    }
                    zodiacs.value = zodiacMapper.zodiacsFor(currentCrystal).map {
                        IconItemViewModel(
                            zodiacMapper1.zodiacOutlineIconRes(it),
                            StringResource(zodiacMapper1.zodiacTitleRes(it))
                        )
                    }
                    planets.value = zodiacMapper.planetsFor(currentCrystal).map {
                        IconItemViewModel(
                            planetProvider.planetIconRes(it),
                            StringResource(planetProvider.planetNameRes(it))
                        )
                    }
                    elements.value = zodiacMapper.elementsFor(currentCrystal).map {
                        IconItemViewModel(
                            elementProvider.elementIconRes(it),
                            StringResource(elementProvider.elementNameRes(it))
                        )
                    }
                    // f fills the text flows synchronously, before any coroutine is launched, so
                    // collectors that start after construction see the built-in texts at once.
                    f(currentCrystal)
                    // Replaces the starting list, which held only an add button. The header
                    // carries the crystal's image resource from the mapper.
                    crystalImages.value = listOf(
                        CountHeaderItem(zodiacMapper.crystalImageRes(currentCrystal)),
                        AddImageButtonItem(2131230913)
                    )
                    // Launched only for built-in crystals, and it receives the resolved enum
                    // rather than the raw id string.
                    viewModelScope.launch { LoadCrystalDetailCoroutine(this@CrystalDetailViewModel, currentCrystal).invoke() }
                }
            } else {
                // Custom crystals take this branch. The launcher object, given the id and a null
                // third argument, is cast to the suspend-lambda type that launch expects as its
                // block.
                @Suppress("UNCHECKED_CAST")
                viewModelScope.launch(block = CrystalDetailQueryLauncher(this, crystalIdString, null) as suspend CoroutineScope.() -> Unit)
            }
            // These run for both built-in and custom crystals. The status loaders key on the
            // raw id string rather than on the resolved enum.
            // The status loader follows the favourite, owned and wishlist lists.
            viewModelScope.launch { CrystalStatusLoadContinuation(this@CrystalDetailViewModel, crystalIdString) }
            // This loader and the observer on the next line both key on the raw id and run
            // alongside the status loader. The order of launching does not fix the order in which
            // they finish.
            viewModelScope.launch { fetchCrystalContinuation(this@CrystalDetailViewModel, crystalIdString) }
            viewModelScope.launch { observeCrystalDetailContinuation(this@CrystalDetailViewModel, crystalIdString) }
            // The crystal's notes (DispatchListener kind 12), shown in the screen's notes view.
            viewModelScope.launch { eventDispatcher.createReference(crystalIdString).collect(CrystalDetailCollector(this@CrystalDetailViewModel, 2)) }
            // LoadExtraDetails (the crystal-click counter) waits for tracking.AppStartRepository.
            viewModelScope.launch { CrystalDetailCheckCoroutine(this@CrystalDetailViewModel)() }
            // The premium status is read here once for every crystal. Later refreshes come from
            // calling startLoadingCrystal again.
            viewModelScope.launch { startLoadingCrystal() }
            // The connectivity check is the only coroutine here moved to Dispatchers.IO; the
            // others use viewModelScope's main dispatcher. As with the custom-crystal launcher, an
            // object is cast to the launch block type.
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(Dispatchers.IO, block = CrystalDetailConnectivityCheck(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    // True when the given status is the only one of the three flags that is set.
    fun d(status: CollectionStatus): Boolean {
        // A missing flag, for example before any status has been posted, counts as false. Until a
        // flag is set, d therefore returns false for every status.
        val owned = ownedFlag.value ?: false
        val wishlist = wishlistFlag.value ?: false
        val noted = notedFlag.value ?: false
        // Keyed on the ordinal, so the order of CollectionStatus entries matters: 0 checks
        // wishlist, 1 owned and 2 the noted flag. Example: owned = true, wishlist unset and noted
        // = false give true for ordinal 1 and false for ordinal 0. An ordinal above 2 throws
        // NoWhenBranchMatchedException.
        return when (status.ordinal) {
            0 -> wishlist && !owned && !noted
            1 -> !wishlist && owned && !noted
            2 -> !wishlist && !owned && noted
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Builds the id of the crystal on screen: a built-in crystal's label, or for a custom crystal
     * the hex text of customCrystal's _id. That hex text is null while customCrystal is unset, and
     * this null is returned without logging. Only an id whose text is exactly "null" is logged,
     * recorded to Crashlytics as an exception, and returned as null.
     */
    fun e(): String? {
        // The === comparison tests identity, which for enum constants behaves the same as ==.
        val currentId = if (detailType.value === DetailType.ORIGINAL) crystalFlow.value.label
        else customCrystal.value?._id?.toHexString()
        return if (currentId == "null") {
            Log.e("CrystalDetailViewModel", "CrystalId is null")
            FirebaseCrashlytics.getInstance().recordException(Exception("CrystalId is null"))
            null
        } else {
            currentId
        }
    }

    // Fills the text flows of a built-in crystal; the resource ids follow the enum's declaration order.
    fun f(crystal: Crystal) {
        // The label, detail, name and summary come from zodiacMapper lookups. The title, subtitle,
        // description and content description come from the four ordinal tables below.
        crystalLabel.value = StringResource(
            zodiacMapper.crystalLabelRes(crystal)
        )
        // Each table maps the enum ordinal to a resource id and covers ordinals 0 to 163.
        // Inserting or reordering Crystal entries shifts every lookup, and an ordinal of 164 or
        // more reaches else and throws. For ordinal 0 the four tables give 2132017227, 2132017222,
        // 2132017226 and 2132017225.
        crystalTitle.value = StringResource(
            when (crystal.ordinal) {
                0 -> 2132017227
                1 -> 2132017236
                2 -> 2132017245
                3 -> 2132017254
                4 -> 2132017263
                5 -> 2132017281
                6 -> 2132017294
                7 -> 2132017303
                8 -> 2132017323
                9 -> 2132017347
                10 -> 2132017356
                11 -> 2132017369
                12 -> 2132017393
                13 -> 2132017423
                14 -> 2132017432
                15 -> 2132017441
                16 -> 2132017450
                17 -> 2132017459
                18 -> 2132017468
                19 -> 2132017495
                20 -> 2132017504
                21 -> 2132017513
                22 -> 2132017531
                23 -> 2132017540
                24 -> 2132017574
                25 -> 2132017616
                26 -> 2132017625
                27 -> 2132017651
                28 -> 2132017669
                29 -> 2132017678
                30 -> 2132017687
                31 -> 2132017700
                32 -> 2132017709
                33 -> 2132017791
                34 -> 2132017826
                35 -> 2132017835
                36 -> 2132017857
                37 -> 2132017884
                38 -> 2132017908
                39 -> 2132017921
                40 -> 2132017969
                41 -> 2132018000
                42 -> 2132018014
                43 -> 2132018037
                44 -> 2132018046
                45 -> 2132018092
                46 -> 2132018101
                47 -> 2132018110
                48 -> 2132018132
                49 -> 2132018141
                50 -> 2132018150
                51 -> 2132018161
                52 -> 2132018189
                53 -> 2132018219
                54 -> 2132018228
                55 -> 2132018237
                56 -> 2132018246
                57 -> 2132018268
                58 -> 2132018290
                59 -> 2132018304
                60 -> 2132018352
                61 -> 2132018361
                62 -> 2132018421
                63 -> 2132018433
                64 -> 2132018475
                65 -> 2132018486
                66 -> 2132018495
                67 -> 2132018568
                68 -> 2132018680
                69 -> 2132018714
                70 -> 2132018726
                71 -> 2132018815
                72 -> 2132018824
                73 -> 2132018833
                74 -> 2132018877
                75 -> 2132018917
                76 -> 2132018940
                77 -> 2132018949
                78 -> 2132018970
                79 -> 2132018979
                80 -> 2132019029
                81 -> 2132019047
                82 -> 2132019056
                83 -> 2132019081
                84 -> 2132019115
                85 -> 2132019124
                86 -> 2132019134
                87 -> 2132019175
                88 -> 2132019197
                89 -> 2132019208
                90 -> 2132019230
                91 -> 2132019264
                92 -> 2132019293
                93 -> 2132019304
                94 -> 2132019323
                95 -> 2132019352
                96 -> 2132019371
                97 -> 2132019394
                98 -> 2132019412
                99 -> 2132019441
                100 -> 2132017383
                101 -> 2132017405
                102 -> 2132017556
                103 -> 2132017414
                104 -> 2132017486
                105 -> 2132017660
                106 -> 2132017759
                107 -> 2132017771
                108 -> 2132018334
                109 -> 2132018343
                110 -> 2132018410
                111 -> 2132018658
                112 -> 2132018748
                113 -> 2132018757
                114 -> 2132018775
                115 -> 2132018988
                116 -> 2132019217
                117 -> 2132019273
                118 -> 2132019313
                119 -> 2132019342
                120 -> 2132017638
                121 -> 2132017947
                122 -> 2132018616
                123 -> 2132019071
                124 -> 2132019159
                125 -> 2132017607
                126 -> 2132017721
                127 -> 2132018061
                128 -> 2132018210
                129 -> 2132018281
                130 -> 2132018625
                131 -> 2132018739
                132 -> 2132018766
                133 -> 2132018806
                134 -> 2132018899
                135 -> 2132019150
                136 -> 2132019421
                137 -> 2132019432
                138 -> 2132017522
                139 -> 2132018926
                140 -> 2132017211
                141 -> 2132018070
                142 -> 2132018669
                143 -> 2132019004
                144 -> 2132019038
                145 -> 2132017160
                146 -> 2132017272
                147 -> 2132017314
                148 -> 2132017338
                149 -> 2132017477
                150 -> 2132017780
                151 -> 2132018083
                152 -> 2132018199
                153 -> 2132018886
                154 -> 2132019104
                155 -> 2132017199
                156 -> 2132017565
                157 -> 2132018908
                158 -> 2132018958
                159 -> 2132019283
                160 -> 2132018868
                161 -> 2132019184
                162 -> 2132017870
                163 -> 2132017909
                else -> throw NoWhenBranchMatchedException()
            }
        )
        // Uses the same ordinal keys as the title table. Ordinal 12 gives 2132017388 here, against
        // 2132017393 in the title table.
        crystalSubtitle.value = StringResource(
            when (crystal.ordinal) {
                0 -> 2132017222
                1 -> 2132017231
                2 -> 2132017240
                3 -> 2132017249
                4 -> 2132017258
                5 -> 2132017276
                6 -> 2132017289
                7 -> 2132017298
                8 -> 2132017318
                9 -> 2132017342
                10 -> 2132017351
                11 -> 2132017364
                12 -> 2132017388
                13 -> 2132017418
                14 -> 2132017427
                15 -> 2132017436
                16 -> 2132017445
                17 -> 2132017454
                18 -> 2132017463
                19 -> 2132017490
                20 -> 2132017499
                21 -> 2132017508
                22 -> 2132017526
                23 -> 2132017535
                24 -> 2132017569
                25 -> 2132017611
                26 -> 2132017620
                27 -> 2132017646
                28 -> 2132017664
                29 -> 2132017673
                30 -> 2132017682
                31 -> 2132017695
                32 -> 2132017704
                33 -> 2132017786
                34 -> 2132017821
                35 -> 2132017830
                36 -> 2132017852
                37 -> 2132017879
                38 -> 2132017903
                39 -> 2132017916
                40 -> 2132017964
                41 -> 2132017995
                42 -> 2132018009
                43 -> 2132018032
                44 -> 2132018041
                45 -> 2132018087
                46 -> 2132018096
                47 -> 2132018105
                48 -> 2132018127
                49 -> 2132018136
                50 -> 2132018145
                51 -> 2132018156
                52 -> 2132018184
                53 -> 2132018214
                54 -> 2132018223
                55 -> 2132018232
                56 -> 2132018241
                57 -> 2132018263
                58 -> 2132018285
                59 -> 2132018299
                60 -> 2132018347
                61 -> 2132018356
                62 -> 2132018416
                63 -> 2132018428
                64 -> 2132018470
                65 -> 2132018481
                66 -> 2132018490
                67 -> 2132018563
                68 -> 2132018675
                69 -> 2132018709
                70 -> 2132018721
                71 -> 2132018810
                72 -> 2132018819
                73 -> 2132018828
                74 -> 2132018872
                75 -> 2132018912
                76 -> 2132018935
                77 -> 2132018944
                78 -> 2132018965
                79 -> 2132018974
                80 -> 2132019024
                81 -> 2132019042
                82 -> 2132019051
                83 -> 2132019076
                84 -> 2132019110
                85 -> 2132019119
                86 -> 2132019129
                87 -> 2132019170
                88 -> 2132019192
                89 -> 2132019203
                90 -> 2132019225
                91 -> 2132019259
                92 -> 2132019288
                93 -> 2132019299
                94 -> 2132019318
                95 -> 2132019347
                96 -> 2132019366
                97 -> 2132019389
                98 -> 2132019407
                99 -> 2132019436
                100 -> 2132017379
                101 -> 2132017400
                102 -> 2132017551
                103 -> 2132017409
                104 -> 2132017481
                105 -> 2132017655
                106 -> 2132017754
                107 -> 2132017766
                108 -> 2132018329
                109 -> 2132018338
                110 -> 2132018405
                111 -> 2132018653
                112 -> 2132018743
                113 -> 2132018752
                114 -> 2132018770
                115 -> 2132018983
                116 -> 2132019212
                117 -> 2132019268
                118 -> 2132019308
                119 -> 2132019337
                120 -> 2132017633
                121 -> 2132017942
                122 -> 2132018611
                123 -> 2132019066
                124 -> 2132019154
                125 -> 2132017602
                126 -> 2132017716
                127 -> 2132018056
                128 -> 2132018205
                129 -> 2132018276
                130 -> 2132018620
                131 -> 2132018734
                132 -> 2132018761
                133 -> 2132018801
                134 -> 2132018894
                135 -> 2132019145
                136 -> 2132019416
                137 -> 2132019427
                138 -> 2132017517
                139 -> 2132018921
                140 -> 2132017206
                141 -> 2132018065
                142 -> 2132018664
                143 -> 2132018999
                144 -> 2132019033
                145 -> 2132017155
                146 -> 2132017267
                147 -> 2132017309
                148 -> 2132017333
                149 -> 2132017472
                150 -> 2132017775
                151 -> 2132018078
                152 -> 2132018194
                153 -> 2132018881
                154 -> 2132019099
                155 -> 2132017194
                156 -> 2132017560
                157 -> 2132018903
                158 -> 2132018953
                159 -> 2132019278
                160 -> 2132018863
                161 -> 2132019179
                162 -> 2132017865
                163 -> 2132017909
                else -> throw NoWhenBranchMatchedException()
            }
        )
        // Third table, feeding crystalDescription. Ordinal 5 gives 2132017280, one below the title
        // table's 2132017281 for the same entry.
        crystalDescription.value = StringResource(
            when (crystal.ordinal) {
                0 -> 2132017226
                1 -> 2132017235
                2 -> 2132017244
                3 -> 2132017253
                4 -> 2132017262
                5 -> 2132017280
                6 -> 2132017293
                7 -> 2132017302
                8 -> 2132017322
                9 -> 2132017346
                10 -> 2132017355
                11 -> 2132017368
                12 -> 2132017392
                13 -> 2132017422
                14 -> 2132017431
                15 -> 2132017440
                16 -> 2132017449
                17 -> 2132017458
                18 -> 2132017467
                19 -> 2132017494
                20 -> 2132017503
                21 -> 2132017512
                22 -> 2132017530
                23 -> 2132017539
                24 -> 2132017573
                25 -> 2132017615
                26 -> 2132017624
                27 -> 2132017650
                28 -> 2132017668
                29 -> 2132017677
                30 -> 2132017686
                31 -> 2132017699
                32 -> 2132017708
                33 -> 2132017790
                34 -> 2132017825
                35 -> 2132017834
                36 -> 2132017856
                37 -> 2132017883
                38 -> 2132017907
                39 -> 2132017920
                40 -> 2132017968
                41 -> 2132017999
                42 -> 2132018013
                43 -> 2132018036
                44 -> 2132018045
                45 -> 2132018091
                46 -> 2132018100
                47 -> 2132018109
                48 -> 2132018131
                49 -> 2132018140
                50 -> 2132018149
                51 -> 2132018160
                52 -> 2132018188
                53 -> 2132018218
                54 -> 2132018227
                55 -> 2132018236
                56 -> 2132018245
                57 -> 2132018267
                58 -> 2132018289
                59 -> 2132018303
                60 -> 2132018351
                61 -> 2132018360
                62 -> 2132018420
                63 -> 2132018432
                64 -> 2132018474
                65 -> 2132018485
                66 -> 2132018494
                67 -> 2132018567
                68 -> 2132018679
                69 -> 2132018713
                70 -> 2132018725
                71 -> 2132018814
                72 -> 2132018823
                73 -> 2132018832
                74 -> 2132018876
                75 -> 2132018916
                76 -> 2132018939
                77 -> 2132018948
                78 -> 2132018969
                79 -> 2132018978
                80 -> 2132019028
                81 -> 2132019046
                82 -> 2132019055
                83 -> 2132019080
                84 -> 2132019114
                85 -> 2132019123
                86 -> 2132019133
                87 -> 2132019174
                88 -> 2132019196
                89 -> 2132019207
                90 -> 2132019229
                91 -> 2132019263
                92 -> 2132019292
                93 -> 2132019303
                94 -> 2132019322
                95 -> 2132019351
                96 -> 2132019370
                97 -> 2132019393
                98 -> 2132019411
                99 -> 2132019440
                100 -> 2132017382
                101 -> 2132017404
                102 -> 2132017555
                103 -> 2132017413
                104 -> 2132017485
                105 -> 2132017659
                106 -> 2132017758
                107 -> 2132017770
                108 -> 2132018333
                109 -> 2132018342
                110 -> 2132018409
                111 -> 2132018657
                112 -> 2132018747
                113 -> 2132018756
                114 -> 2132018774
                115 -> 2132018987
                116 -> 2132019216
                117 -> 2132019272
                118 -> 2132019312
                119 -> 2132019341
                120 -> 2132017637
                121 -> 2132017946
                122 -> 2132018615
                123 -> 2132019070
                124 -> 2132019158
                125 -> 2132017606
                126 -> 2132017720
                127 -> 2132018060
                128 -> 2132018209
                129 -> 2132018280
                130 -> 2132018624
                131 -> 2132018738
                132 -> 2132018765
                133 -> 2132018805
                134 -> 2132018898
                135 -> 2132019149
                136 -> 2132019420
                137 -> 2132019431
                138 -> 2132017521
                139 -> 2132018925
                140 -> 2132017210
                141 -> 2132018069
                142 -> 2132018668
                143 -> 2132019003
                144 -> 2132019037
                145 -> 2132017159
                146 -> 2132017271
                147 -> 2132017313
                148 -> 2132017337
                149 -> 2132017476
                150 -> 2132017779
                151 -> 2132018082
                152 -> 2132018198
                153 -> 2132018885
                154 -> 2132019103
                155 -> 2132017198
                156 -> 2132017564
                157 -> 2132018907
                158 -> 2132018957
                159 -> 2132019282
                160 -> 2132018867
                161 -> 2132019183
                162 -> 2132017869
                163 -> 2132017909
                else -> throw NoWhenBranchMatchedException()
            }
        )
        // Fourth table, feeding crystalContentDesc. Its values mostly sit one below the
        // description table's: ordinal 100 gives 2132017381 here against 2132017382 there.
        crystalContentDesc.value = StringResource(
            when (crystal.ordinal) {
                0 -> 2132017225
                1 -> 2132017234
                2 -> 2132017243
                3 -> 2132017252
                4 -> 2132017261
                5 -> 2132017279
                6 -> 2132017292
                7 -> 2132017301
                8 -> 2132017321
                9 -> 2132017345
                10 -> 2132017354
                11 -> 2132017367
                12 -> 2132017391
                13 -> 2132017421
                14 -> 2132017430
                15 -> 2132017439
                16 -> 2132017448
                17 -> 2132017457
                18 -> 2132017466
                19 -> 2132017493
                20 -> 2132017502
                21 -> 2132017511
                22 -> 2132017529
                23 -> 2132017538
                24 -> 2132017572
                25 -> 2132017614
                26 -> 2132017623
                27 -> 2132017649
                28 -> 2132017667
                29 -> 2132017676
                30 -> 2132017685
                31 -> 2132017698
                32 -> 2132017707
                33 -> 2132017789
                34 -> 2132017824
                35 -> 2132017833
                36 -> 2132017855
                37 -> 2132017882
                38 -> 2132017906
                39 -> 2132017919
                40 -> 2132017967
                41 -> 2132017998
                42 -> 2132018012
                43 -> 2132018035
                44 -> 2132018044
                45 -> 2132018090
                46 -> 2132018099
                47 -> 2132018108
                48 -> 2132018130
                49 -> 2132018139
                50 -> 2132018148
                51 -> 2132018159
                52 -> 2132018187
                53 -> 2132018217
                54 -> 2132018226
                55 -> 2132018235
                56 -> 2132018244
                57 -> 2132018266
                58 -> 2132018288
                59 -> 2132018302
                60 -> 2132018350
                61 -> 2132018359
                62 -> 2132018419
                63 -> 2132018431
                64 -> 2132018473
                65 -> 2132018484
                66 -> 2132018493
                67 -> 2132018566
                68 -> 2132018678
                69 -> 2132018712
                70 -> 2132018724
                71 -> 2132018813
                72 -> 2132018822
                73 -> 2132018831
                74 -> 2132018875
                75 -> 2132018915
                76 -> 2132018938
                77 -> 2132018947
                78 -> 2132018968
                79 -> 2132018977
                80 -> 2132019027
                81 -> 2132019045
                82 -> 2132019054
                83 -> 2132019079
                84 -> 2132019113
                85 -> 2132019122
                86 -> 2132019132
                87 -> 2132019173
                88 -> 2132019195
                89 -> 2132019206
                90 -> 2132019228
                91 -> 2132019262
                92 -> 2132019291
                93 -> 2132019302
                94 -> 2132019321
                95 -> 2132019350
                96 -> 2132019369
                97 -> 2132019392
                98 -> 2132019410
                99 -> 2132019439
                100 -> 2132017381
                101 -> 2132017403
                102 -> 2132017554
                103 -> 2132017412
                104 -> 2132017484
                105 -> 2132017658
                106 -> 2132017757
                107 -> 2132017769
                108 -> 2132018332
                109 -> 2132018341
                110 -> 2132018408
                111 -> 2132018656
                112 -> 2132018746
                113 -> 2132018755
                114 -> 2132018773
                115 -> 2132018986
                116 -> 2132019215
                117 -> 2132019271
                118 -> 2132019311
                119 -> 2132019340
                120 -> 2132017636
                121 -> 2132017945
                122 -> 2132018614
                123 -> 2132019069
                124 -> 2132019157
                125 -> 2132017605
                126 -> 2132017719
                127 -> 2132018059
                128 -> 2132018208
                129 -> 2132018279
                130 -> 2132018623
                131 -> 2132018737
                132 -> 2132018764
                133 -> 2132018804
                134 -> 2132018897
                135 -> 2132019148
                136 -> 2132019419
                137 -> 2132019430
                138 -> 2132017520
                139 -> 2132018924
                140 -> 2132017209
                141 -> 2132018068
                142 -> 2132018667
                143 -> 2132019002
                144 -> 2132019036
                145 -> 2132017158
                146 -> 2132017270
                147 -> 2132017312
                148 -> 2132017336
                149 -> 2132017475
                150 -> 2132017778
                151 -> 2132018081
                152 -> 2132018197
                153 -> 2132018884
                154 -> 2132019102
                155 -> 2132017197
                156 -> 2132017563
                157 -> 2132018906
                158 -> 2132018956
                159 -> 2132019281
                160 -> 2132018866
                161 -> 2132019182
                162 -> 2132017868
                163 -> 2132017909
                else -> throw NoWhenBranchMatchedException()
            }
        )
        crystalDetail.value = StringResource(
            zodiacMapper.crystalDetailRes(crystal)
        )
        // crystalName takes the mapper's crystalDescriptionRes, whereas crystalDescription was set
        // from the third table above, so the two flows draw from different sources.
        crystalName.value = StringResource(
            zodiacMapper.crystalDescriptionRes(crystal)
        )
        crystalSummary.value = StringResource(
            zodiacMapper.crystalSummaryRes(crystal)
        )
        // The chakra number's string form is wrapped in SyncError and replaces the starting
        // StringResource. That is why the flow is typed Any, and its collectors must handle both
        // value types.
        crystalChakraNumber.value = SyncError(
            zodiacMapper.crystalChakraNumber(crystal).toString()
        )
    }
}
