/*
 * Keeps an application-level scope and AppPreferences as private constructor properties and
 * declares no other members.
 */
package com.norlanor.norlanor.presentation.viewmodels

import V9.G
import androidx.lifecycle.ViewModel
import settings.AppPreferences

class NotificationViewModel(
    private val applicationScope: G,
    private val preferences: AppPreferences,

    ) : ViewModel()
