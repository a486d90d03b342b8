/*
 * Sets up the onboarding flow by filling a fixed list of three pages during construction. It then
 * launches a coroutine that loads the initial state. The page list is written before that
 * coroutine starts, and the current page holder starts empty.
 */
package com.norlanor.norlanor.presentation.viewmodels

import V9.G
import V9.H_2
import Y9.J_2
import androidx.lifecycle.E_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.R
import local.LocalDataSource
import onboarding.OnboardingPage
import notifications.NotificationScheduler
import app.viewmodel.coroutines.OnboardingStateContinuation
import settings.AppPreferences
import usecases.SessionUseCase

class OnboardingViewModel(
    private val applicationScope: G,
    private val authRepository: LocalDataSource,
    private val userRepository: SessionUseCase,
    private val preferences: AppPreferences,
    private val analyticsTracker: NotificationScheduler,
) : ViewModel() {

    /**
     * Written once in init and never changed afterwards in this class.
     */
    val pagesState = E_2<List<OnboardingPage>>()

    private val _currentPage = J_2.c(null)
    /**
     * Exposes the same holder object as _currentPage, not a read-only view, so callers can write
     * to it.
     */
    val pageState =  _currentPage


    init {


        // The third page passes null for its content text, so anything that renders pages must
        // handle a page with no body text.
        pagesState.l(listOf(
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
        ))

        // Load Initial State
        H_2.x(viewModelScope, null, 0, OnboardingStateContinuation(this, null), 3)
    }

}
