/*
 * Holds the paywall's state in separate holders for loading, trial days, price, purchase status,
 * restoring, error, selected plan and the latest purchase event. syncUser pushes the current
 * signed-in user to the session store, the user data source and the profile refresh, in that
 * order. A companion extension turns a product's free-trial period into a day count.
 */
package com.norlanor.norlanor.presentation.viewmodels

import Y9.J_2
import Y9.i
import android.util.Log
import androidx.lifecycle.ViewModel
import auth.AuthUseCases
import auth.DefaultAuthRepository
import auth.ResourceProvider
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import app.viewmodel.coroutines.BillingPeriod
import state.PaywallEvent
import state.PaywallIdleEvent
import sync.SessionSync
import usecases.ProfileUseCase
import usecases.SessionUseCase
import app.sync4.SyncNorlanorUserDataSource

class ShortPaywallViewModel(
    private val purchaseService: SyncNorlanorUserDataSource,
    private val purchaseClient: AuthUseCases,
    private val productProvider: ResourceProvider,
    private val authRepository: ProfileUseCase,
    private val entitlementCache: DefaultAuthRepository,
    private val userRepository: SessionUseCase,
    private val profileRepository: ProfileUseCase,
    val sessionStore: SessionSync,
    private val analyticsTracker: AuthUseCases
) : ViewModel() {

    // State for loading and error
    private val _isLoading = J_2.c(true)
    /**
     * Each public name is the same mutable holder as its private field, so external code can also
     * write to it.
     */
    val loadingState = _isLoading

    private val _freeTrialDaysState = J_2.c(null)
    val freeTrialDaysLiveState = _freeTrialDaysState

    private val _priceState = J_2.c(null)
    val priceLiveState = _priceState

    // State for subscription status
    private val _isPurchased = J_2.c(false)
    val purchasedLiveState = _isPurchased

    private val _isRestoring = J_2.c(false)
    val restoringLiveState = _isRestoring

    private val _errorState = J_2.c(null)
    val errorLiveState = _errorState

    /**
     * The plan selection starts on ANNUAL until something writes a different BillingPeriod.
     */
    private val _selectedPlan = J_2.c(BillingPeriod.ANNUAL)
    val planLiveState = _selectedPlan

    /**
     * Starts at PaywallIdleEvent, so observers see no purchase outcome until setPurchaseResult is
     * called.
     */
    private val _purchaseResult = J_2.c<PaywallEvent>(PaywallIdleEvent)
    val resultLiveState = _purchaseResult

    fun setPurchaseResult(purchaseEvent: PaywallEvent) {
        // Replaces the current value of the state flow
        _purchaseResult.k(null, purchaseEvent)
    }

    suspend fun syncUser() {
        // A null user in the result skips all three sync steps, so calling this while signed out
        // does nothing.
        val sessionState = analyticsTracker.repository.getCurrentUser().i()
        val session = sessionState.data
        if (session != null) {
            sessionStore.store.syncUser()
            purchaseService.addUser2(session)
            // Refreshes the profile keyed by the session's authProviderUserId once the store and
            // user data source have been updated.
            profileRepository.refreshProfile(session.authProviderUserId).i()
        }
    }

    companion object {
        /**
         * Converts the free phase's billing period to days: a DAY period of 3 gives 3, and a WEEK
         * period of 2 gives 14. A missing product, free trial, amount or unit gives null, and so
         * does UNKNOWN.
         */
        fun ShortPaywallViewModel.getFreeTrialDays(product: StoreProduct?): Int? {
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
