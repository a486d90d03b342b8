/*
 * Keeps an application-level scope and the default moon-phase reminder use case as constructor properties and
 * declares no other members.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase

class NotificationViewModel(
    val applicationScope: CoroutineScope,
    val calendarBinding: ScheduleDefaultMoonPhaseNotificationsUseCase,

    ) : ViewModel()
