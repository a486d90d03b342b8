/*
 * Drives the user's crystal collection by holding four observable holders and launching coroutine
 * work that fills them. Construction first checks that the Realm and Firebase sessions agree, then
 * starts an initial loader. loadMyCollection cancels the current job, resets the three lists and
 * launches loaders on the job from getJob(). The refresh and observe loaders run only for
 * signed-in users. Add, update and remove each launch their own coroutine with the crystal id.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crystal.ui.CollectionItem
import app.crystals.CollectionStatus
import app.model.attributes.ZodiacMapper
import app.support.DispatchListener
import app.sync.RealmSignOut
import auth.ImageSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import errors.AuthError
import app.crystals.FilterData
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.viewmodel.coroutines.MyCollectionAddContinuation
import app.viewmodel.coroutines.MyCollectionClearContinuation
import app.viewmodel.coroutines.MyCollectionRemoveContinuation
import app.viewmodel.coroutines.loadCollectionCountContinuation
import app.viewmodel.coroutines.loadMyCollectionContinuation
import app.viewmodel.coroutines.observeCollectionContinuation
import app.viewmodel.coroutines.observeCollectionItemsContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import purchases.PurchasesWrapper
import r2.AuthUseCase
import repositories.UserCrystalRepository
import repository.CollectionRepository

class MyCollectionViewModel(
    private val authService: PurchasesWrapper,
    private val sessionStore: RealmSignOut,
    authRepository: AuthUseCase,
    val crystalInfoProvider: ZodiacMapper,
    // DI CrystalCatalog (its `dataSource.changes` drives CollectionRefreshAction): typed when it comes in.
    val userRepository: Any?,
    val imageRepository: DispatchListener,
    val detailSource: UserCrystalRepository,
    val holder: UserCrystalRepository,
    val clockProvider: UserCrystalRepository,
    val countRepository: ImageSource,
    val collectionRepository: UserCrystalRepository,
    val itemRepository: UserCrystalRepository,
    val repository: CollectionRepository,
) : ViewModel() {

    /**
     * The three lists are reset together in loadMyCollection before any loader starts, so
     * observers see the reset value instead of data left over from a previous load; the custom
     * crystals, loaded once at start, are kept.
     */
    val ownedItems = MutableLiveData<List<CollectionItem>>()
    val customCrystals = MutableLiveData<List<CustomCrystal>>()
    val wishlistItems = MutableLiveData<List<CollectionItem>>()
    val favouriteItems = MutableLiveData<List<CollectionItem>>()

    // The fragment and its handlers read the lists under these names.
    val collectionItems get() = ownedItems
    val favoriteItems get() = favouriteItems
    val favouritesLiveData get() = favouriteItems
    val wishListLiveData get() = wishlistItems
    val crystalsLiveData get() = customCrystals

    /** The tab shown: its list is the one a confirmed swipe removes from. */
    var collectionType: CollectionStatus = CollectionStatus.OWN

    var filters: FilterData = FilterData()
    /**
     * Job shared by the load coroutines; read it through getJob, which replaces it once it is
     * cancelled.
     */
    private var currentJob: Job = Job()

    init {
        // Report when the Realm session and the Firebase session disagree
        // Only presence is compared, so a Realm user with no Firebase user (true vs false) is
        // reported, while both present or both absent pass silently.
        val realmUserExists = authRepository.repository.session.currentUser() != null
        val firebaseUserExists = FirebaseAuth.getInstance().currentUser != null
        if (realmUserExists != firebaseUserExists) {
            Log.e(
                "DefaultAuthRepository",
                "Session state inconsistency. Realm user exists: $realmUserExists, Firebase user exists: $firebaseUserExists"
            )
            FirebaseCrashlytics.getInstance().log("Session state inconsistency. Realm user exists: $realmUserExists, Firebase user exists: $firebaseUserExists")
            FirebaseCrashlytics.getInstance().recordException(AuthError(4, null))
        }
        // Launch with the default context and start mode
        viewModelScope.launch { loadMyCollectionContinuation(this@MyCollectionViewModel) }
    }

    /**
     * Returns the cached job while it is not cancelled; otherwise it creates one and
     * caches it. This is why the cancel at the start of loadMyCollection is followed by loaders
     * attached to a new job, not the cancelled one.
     */
    fun getJob(): Job = currentJob.takeIf { !it.isCancelled } ?: Job().also {
        currentJob = it
    }

    suspend fun isSignedIn(): Boolean {
        // A Failure and a Success carrying null data both count as signed out.
        return when (val result = authService.observeCustomerInfo().first()) {
            is Success -> result.data ?: false
            is Failure -> false
        }
    }

    fun loadMyCollection(isSignedIn: Boolean) {
        // Cancel previous loading job if it exists
        getJob().cancel()
        ownedItems.value = emptyList()
        wishlistItems.value = emptyList()
        favouriteItems.value = emptyList()
        // Start new loading job
        if (isSignedIn) {
            // Refresh and both observers start only when signed in; the count loader below always
            // runs.
            // The refresh loader (refreshCollection: CollectionRefreshAction) waits for CrystalCatalog.
            viewModelScope.launch(getJob()) { observeCollectionContinuation(this@MyCollectionViewModel) }
            viewModelScope.launch(getJob()) { observeCollectionItemsContinuation(this@MyCollectionViewModel) }
        }
        viewModelScope.launch(getJob()) { loadCollectionCountContinuation(this@MyCollectionViewModel) }
    }

    fun updateCrystal(crystalId: String) {
        // Add, update and remove pass null in place of getJob(), so they are not attached to the
        // job that loadMyCollection cancels.
        viewModelScope.launch { MyCollectionClearContinuation(this@MyCollectionViewModel, crystalId) }
    }

    fun addCrystal(crystalId: String) { // Add crystal logic
        viewModelScope.launch { MyCollectionAddContinuation(this@MyCollectionViewModel, crystalId) }
    }

    fun removeCrystal(crystalId: String) {
        viewModelScope.launch { MyCollectionRemoveContinuation(this@MyCollectionViewModel, crystalId) }
    }

    /** The confirmed swipe: the crystal leaves the list of the tab shown (and its stored record). */
    fun removeFromMyCollection(crystalId: String) {
        when (collectionType) {
            CollectionStatus.FAVOURITE -> viewModelScope.launch { detailSource.remove(crystalId) }
            CollectionStatus.WISHLIST -> updateCrystal(crystalId)
            else -> removeCrystal(crystalId)
        }
    }

    /** The add-new row opens the editor for premium users, else the paywall. */
    suspend fun canAddCrystal(): Boolean = isSignedIn()

    // The All and Wishlist tabs (MyCollectionLoader, MyCollectionWishlistCheck) observe their list
    // when it is loaded, which is for premium users only; otherwise they show a placeholder.
    suspend fun hasItems(): Boolean = isSignedIn()

    suspend fun isInWishlist(): Boolean = isSignedIn()

    // The fragment's refresh job and CollectionCollector's reload: read the state, then load by it.
    suspend fun loadRefreshState(): Boolean = isSignedIn()

    fun setRefreshState(isSignedIn: Boolean) = loadMyCollection(isSignedIn)

    override fun onCleared() {
        currentJob.cancel()
        super.onCleared()
    }
}
