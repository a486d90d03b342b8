/*
 * Sets up the onboarding flow by filling a fixed list of three pages during construction. It then
 * launches a coroutine that loads the initial state. The page list is written before that
 * coroutine starts, and the current page holder starts empty.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.R
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import providers.CrystalDetailSource
import onboarding.OnboardingPage
import notifications.NotificationScheduler
import app.viewmodel.coroutines.onboardingStateContinuation
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import usecases.SessionUseCase

class OnboardingViewModel(
    private val applicationScope: CoroutineScope,
    private val authRepository: CrystalDetailSource,
    val userRepository: SessionUseCase,
    private val preferences: ScheduleDefaultMoonPhaseNotificationsUseCase,
    private val analyticsTracker: NotificationScheduler,
) : ViewModel() {

    /**
     * Written once in init and never changed afterwards in this class.
     */
    val pages = MutableLiveData<List<OnboardingPage>>()

    private val _currentPage = MutableStateFlow<Int?>(null)
    /**
     * Exposes the same holder object as _currentPage, not a read-only view, so callers can write
     * to it.
     */
    val pageState =  _currentPage

    // The offerings, whose current one says whether the paywall follows onboarding.
    val offerings = MutableStateFlow<Offerings?>(null)


    init {


        // The third page passes null for its content text, so anything that renders pages must
        // handle a page with no body text.
        pages.value = listOf(
            OnboardingPage(
                R.string.onboarding_title_crystal_discovery,
                R.string.onboarding_content_first_screen,
                R.drawable.packs_item
            ),
            OnboardingPage(
                R.string.onboarding_title_crystal_library,
                R.string.onboarding_content_second_screen,
                R.drawable.my_collection_item
            ),
            OnboardingPage(
                R.string.onboarding_title_spiritual_guidance,
                null,
                R.drawable.side_icon_item
            )
        )

        // Load Initial State
        viewModelScope.launch { onboardingStateContinuation(this@OnboardingViewModel) }
    }

    // Schedules the default moon-phase reminders in the application scope, so leaving the screen
    // does not cancel it.
    fun completeOnboarding() {
        applicationScope.launch { preferences.execute() }
    }

}
