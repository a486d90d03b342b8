/*
 * Chooses the notification-preference source from the sign-in state, then hands that source's
 * output, together with the stored moon phase and the caller's collector, to a CollectorAdapter in
 * one pass per call.
 */
package app.auth

import Y9.g_2
import Y9.h
import app.notifications.LocalNotificationCoroutine
import app.presentation.handlers.CollectorAdapter
import app.sync3.GetNotificationPreferencesCoroutine
import com.norlanor.norlanor.domain.models.MoonPhase
import repository.MoonPhaseHandlers

/**
 * The phase is fixed at construction and reused on every invocation.
 */
class MoonPhaseCollector(val handlers: MoonPhaseHandlers, val phase: MoonPhase) {

    // Reads preferences locally when no user is signed in, otherwise from the synced source.
    suspend operator fun invoke(collector: g_2<Any?>) {
        (if (handlers.settings.currentUser() == null) h(LocalNotificationCoroutine(handlers.localDataSource, null), 1)
        else h(GetNotificationPreferencesCoroutine(handlers.syncDataSource, null), 1))
            .b(CollectorAdapter(6, phase, collector))
    }
}
