/*
 * Drives the user's crystal collection by holding four observable holders and launching coroutine
 * work that fills them. Construction first checks that the Realm and Firebase sessions agree, then
 * starts an initial loader. loadMyCollection cancels the current job, resets all four holders and
 * launches loaders on the job from getJob(). The refresh and observe loaders run only for
 * signed-in users. Add, update and remove each launch their own coroutine with the crystal id.
 */
package com.norlanor.norlanor.presentation.viewmodels

import V9.H_2
import V9.l0_2
import V9.u_2
import Y9.i
import android.util.Log
import androidx.lifecycle.E_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.DefaultAuthRepository
import data.BillingManager
import data.UserRepository
import errors.SessionStateError
import f5.c_2
import app.crystals.FilterData
import firebase.FirebaseAuthClient
import local.LocalDataSource
import notifications.NotificationStore
import prefs.PreferenceStore
import r8.t
import remote.RemoteDataSource
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.viewmodel.coroutines.LoadCollectionCountContinuation
import app.viewmodel.coroutines.LoadMyCollectionContinuation
import app.viewmodel.coroutines.MyCollectionAddContinuation
import app.viewmodel.coroutines.MyCollectionClearContinuation
import app.viewmodel.coroutines.MyCollectionRefreshContinuation
import app.viewmodel.coroutines.MyCollectionRemoveContinuation
import app.viewmodel.coroutines.ObserveCollectionContinuation
import app.viewmodel.coroutines.ObserveCollectionItemsContinuation
import settings.SyncManager
import subscription.SubscriptionManager
import sync.SessionSync
import usecases.AccountUseCase
import za.d_2

class MyCollectionViewModel(
    private val authService: AccountUseCase,
    private val sessionStore: SessionSync,
    authRepository: DefaultAuthRepository,
    val firebaseAuthClient: FirebaseAuthClient,
    private val userRepository: UserRepository,
    private val preferences: PreferenceStore,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val syncManager: SyncManager,
    private val notificationStore: NotificationStore,
    private val subscriptionManager: SubscriptionManager,
    private val analyticsTracker: RemoteDataSource,
    private val billingClient: BillingManager,
) : ViewModel() {

    /**
     * All four holders are reset together in loadMyCollection before any loader starts, so
     * observers see the reset value instead of data left over from a previous load.
     */
    val collections = E_2<Any?>()
    val crystals = E_2<Any?>()
    val collectionItems = E_2<Any?>()
    val collectionCounts = E_2<Any?>()

    var filterData: FilterData = FilterData()
    /**
     * Job shared by the load coroutines; read it through getJob, which replaces it once it is
     * cancelled.
     */
    private var currentJob: l0_2 = H_2.c()

    init {
        // Report when the Realm session and the Firebase session disagree
        val authDataSource = authRepository.dataSource
        // Only presence is compared, so a Realm user with no Firebase user (true vs false) is
        // reported, while both present or both absent pass silently.
        val realmUserExists = authDataSource.realmApp.C() != null
        val firebaseUserExists = d_2.k().f != null
        if (realmUserExists != firebaseUserExists) {
            Log.e(
                "DefaultAuthRepository",
                "Session state inconsistency. Realm user exists: $realmUserExists, Firebase user exists: $firebaseUserExists"
            )
            c_2.a().b("Session state inconsistency. Realm user exists: $realmUserExists, Firebase user exists: $firebaseUserExists")
            c_2.a().c(SessionStateError(4, null, 6))
        }
        // Launch with the default context and start mode
        H_2.x(viewModelScope, null, 0, LoadMyCollectionContinuation(this, null), 3)
    }

    /**
     * Returns the cached job while it is not cancelled; otherwise it creates one with H_2.c() and
     * caches it. This is why the cancel at the start of loadMyCollection is followed by loaders
     * attached to a new job, not the cancelled one.
     */
    fun getJob(): u_2 = currentJob.takeIf { !it.isCancelled } ?: H_2.c().also {
        currentJob = it
    }

    suspend fun isSignedIn(): Boolean {
        // A Failure and a Success carrying null data both count as signed out.
        return when (val result = authService.observeSignInState().i()) {
            is Success -> result.data ?: false
            is Failure -> false
        }
    }

    fun loadMyCollection(isSignedIn: Boolean) {
        // Cancel previous loading job if it exists
        getJob().cancel(null)
        collections.l(t.a)
        crystals.l(t.a)
        collectionItems.l(t.a)
        collectionCounts.l(t.a)
        // Start new loading job
        if (isSignedIn) {
            // Refresh and both observers start only when signed in; the count loader below always
            // runs.
            H_2.x(viewModelScope, getJob(), 0, MyCollectionRefreshContinuation(this, null), 2)
            H_2.x(viewModelScope, getJob(), 0, ObserveCollectionContinuation(this, null), 2)
            H_2.x(viewModelScope, getJob(), 0, ObserveCollectionItemsContinuation(this, null), 2)
        }
        H_2.x(viewModelScope, getJob(), 0, LoadCollectionCountContinuation(this, null), 2)
    }

    fun updateCrystal(crystalId: String) {
        // Add, update and remove pass null in place of getJob(), so they are not attached to the
        // job that loadMyCollection cancels.
        H_2.x(viewModelScope, null, 0, MyCollectionClearContinuation(this, crystalId, null), 3)
    }

    fun addCrystal(crystalId: String) { // Add crystal logic
        H_2.x(viewModelScope, null, 0, MyCollectionAddContinuation(this, crystalId, null), 3)
    }

    fun removeCrystal(crystalId: String) {
        H_2.x(viewModelScope, null, 0, MyCollectionRemoveContinuation(this, crystalId, null), 3)
    }
}
