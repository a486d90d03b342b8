/*
 * Holds the paywall's state in separate holders for loading, trial days, price, purchase status,
 * restoring, error, selected plan and the latest purchase event. syncUser pushes the current
 * signed-in user to the session store, the user data source and the profile refresh, in that
 * order. A companion extension turns a product's free-trial period into a day count.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.ResourceProvider
import app.sync.RealmSignOut
import auth.AuthUseCases
import r2.AuthUseCase
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import app.viewmodel.coroutines.BillingPeriod
import app.viewmodel.coroutines.loadPaywallOfferings
import events.PaywallErrorEvent
import events.PaywallEvent
import events.PaywallIdleEvent
import events.PaywallPurchaseClickedEvent
import events.PaywallReadyEvent
import events.PaywallRestorePurchasesClickedEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import purchases.LoginOperations
import usecases.SessionUseCase
import app.sync4.SyncNorlanorUserDataSource

class ShortPaywallViewModel(
    private val purchaseService: SyncNorlanorUserDataSource,
    private val purchaseClient: AuthUseCases,
    val firebaseAuthDataSource: ResourceProvider,
    private val authRepository: LoginOperations,
    private val entitlementCache: AuthUseCase,
    val userRepository: SessionUseCase,
    private val profileRepository: LoginOperations,
    val sessionStore: RealmSignOut,
    private val analyticsTracker: AuthUseCases
) : ViewModel() {

    // State for loading and error
    private val _isLoading = MutableStateFlow(true)
    /**
     * Each public name is the same mutable holder as its private field, so external code can also
     * write to it.
     */
    val loadingState = _isLoading

    private val _freeTrialDaysState = MutableStateFlow<Int?>(null)
    val freeTrialDaysLiveState = _freeTrialDaysState

    private val _priceState = MutableStateFlow<String?>(null)
    val priceLiveState = _priceState

    // State for subscription status
    private val _isPurchased = MutableStateFlow(false)
    val isPaid = _isPurchased

    private val _isRestoring = MutableStateFlow(false)
    val restoringLiveState = _isRestoring

    private val _errorState = MutableStateFlow<PaywallErrorEvent?>(null)
    val errorEvent = _errorState

    /**
     * The plan selection starts on ANNUAL until something writes a different BillingPeriod.
     */
    private val _selectedPlan = MutableStateFlow(BillingPeriod.ANNUAL)
    val billingPeriod = _selectedPlan

    /**
     * Starts at PaywallIdleEvent, so observers see no purchase outcome until setPurchaseResult is
     * called.
     */
    private val _purchaseResult = MutableStateFlow<PaywallEvent>(PaywallIdleEvent)
    val resultLiveState = _purchaseResult

    fun setPurchaseResult(purchaseEvent: PaywallEvent) {
        // Replaces the current value of the state flow
        _purchaseResult.value = purchaseEvent
    }

    // The offerings as loaded, the anonymous-purchase flag of the current offering, and the free
    // trial days of its annual and monthly products.
    val offerings = MutableStateFlow<Offerings?>(null)
    val allowAnonymousPurchase = MutableStateFlow(true)
    val annualProductValue = MutableStateFlow<Int?>(null)
    val monthlyProductValue = MutableStateFlow<Int?>(null)

    // Subscription outcomes for the screen.
    val events = MutableSharedFlow<SubscriptionEvent>(extraBufferCapacity = 1)

    // The screen goes to sign-up when the offering does not allow an anonymous purchase.
    val lifecycleEvent = MutableSharedFlow<ShortPaywallFragmentLifecycleEvent>(extraBufferCapacity = 1)

    // Passed on to sign-up so that verifying the email completes the onboarding.
    val isAfterOnboarding = MutableStateFlow(false)

    // Loading while offerings load or a purchase runs; Error when no offerings could be had.
    val stateFlow = combine(_isLoading, offerings, _selectedPlan) { loading, loaded, plan ->
        when {
            loading -> ShortPaywallFragmentState.Loading
            loaded == null -> ShortPaywallFragmentState.Error
            else -> ShortPaywallFragmentState.Ready(plan, loaded)
        }
    }

    suspend fun loadOfferings() {
        _isLoading.value = true
        loadPaywallOfferings(this)
        _isLoading.value = false
        if (!allowAnonymousPurchase.value && !firebaseAuthDataSource.isUserLoggedIn()) {
            lifecycleEvent.tryEmit(ShortPaywallFragmentLifecycleEvent.NavigateToSignUp)
        }
    }

    fun setBillingPeriod(period: BillingPeriod) {
        _selectedPlan.value = period
    }

    // Reads the premium status again after a purchase or restore.
    fun initializePremiumPlan() {
        viewModelScope.launch { _isPurchased.value = userRepository.checkPremium().first().data == false }
    }

    fun onEvent(event: PaywallEvent) {
        setPurchaseResult(event)
        when (event) {
            PaywallReadyEvent -> _isLoading.value = true
            is PaywallErrorEvent -> {
                _errorState.value = event
                _isLoading.value = false
            }
            PaywallPurchaseClickedEvent -> {
                _isLoading.value = false
                events.tryEmit(SubscriptionEvent.PurchaseSuccessful)
            }
            PaywallRestorePurchasesClickedEvent -> _isRestoring.value = true
            else -> Unit
        }
    }

    suspend fun syncUser() {
        // A null user in the result skips all three sync steps, so calling this while signed out
        // does nothing.
        val sessionState = analyticsTracker.repository.getCurrentUser().first()
        val session = sessionState.data
        if (session != null) {
            sessionStore.realmManager.onSignInAnonymously()
            purchaseService.addUser(session)
            // Refreshes the profile keyed by the session's authProviderUserId once the store and
            // user data source have been updated.
            profileRepository.logIn(session.authProviderUserId).first()
        }
    }

    companion object {
        /**
         * Converts the free phase's billing period to days: a DAY period of 3 gives 3, and a WEEK
         * period of 2 gives 14. A missing product, free trial, amount or unit gives null, and so
         * does UNKNOWN.
         */
        fun ShortPaywallViewModel.calculateProductValue(product: StoreProduct?): Int? {
            val amount: Int? = product?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value
            return when(amount) {
                null -> null
                else -> {
                    Log.e("PurchaseViewModel", "amount: $amount")
                    when (product?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.unit) {
                        null -> null
                        Period.Unit.DAY -> amount
                        Period.Unit.WEEK -> amount * 7
                        Period.Unit.MONTH -> TODO()
                        Period.Unit.YEAR -> TODO()
                        Period.Unit.UNKNOWN -> null
                    }
                }
            }
        }
    }
}
