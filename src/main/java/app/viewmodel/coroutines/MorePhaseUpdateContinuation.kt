/*
 * Stores a reminder offset for the view model's selected moon phase and shows a loading state
 * while it works. The selected notification type picks the branch. One branch writes the offset to
 * a per-phase preference store, chosen by sign-in state, and then calls the view model's billing
 * client. The other branch schedules an alarm for the selected phase and date. Ready state is set
 * at the end of every path that returns normally, including when neither branch runs.
 */
package app.viewmodel.coroutines

import app.crystals.ReminderOffset
import app.notifications.LocalNotificationPreferencesDataSource
import app.sync.SyncNotifPrefsDataSource
import states.LoadingState
import states.ReadyState
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel

internal suspend fun morePhaseUpdateContinuation(model: MoreViewModel, source: ReminderOffset) {
    model.uiStateFlow.value = LoadingState
    val type = model.typeLiveData.value
    // Branch index of the MoreType, -1 when no type is set
    val idx = type?.ordinal?.let { NotificationTypeSwitchMap.`$SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType`[it] } ?: -1
    // Any other index, including -1 when no type is set, skips both branches and goes straight to
    // ready state.
    if (idx == 1) {
        val selectedPhase = model.selectedPhaseLiveData.value
        if (selectedPhase != null) {
            val handlers = model.widgetUpdater.moonPhaseHandlers
            val localSource: LocalNotificationPreferencesDataSource = handlers.localDataSource
            val syncSource: SyncNotifPrefsDataSource = handlers.syncDataSource
            // With an account the remote source is used, otherwise the local one
            when (selectedPhase.ordinal) {
                // Phase ordinals map to setters as 0 new moon, 1 first quarter, 2 full moon and 3
                // last quarter; any other ordinal writes nothing.
                0 -> if (handlers.appSettings.isSignedIn() != null) syncSource.setNewMoonNotificationTime2(source) else localSource.setNewMoonNotificationTime(source)
                1 -> if (handlers.appSettings.isSignedIn() != null) syncSource.setFirstQuarterNotificationTime2(source) else localSource.setFirstQuarterNotificationTime(source)
                3 -> if (handlers.appSettings.isSignedIn() != null) syncSource.setLastQuarterNotificationTime2(source) else localSource.setLastQuarterNotificationTime(source)
                2 -> if (handlers.appSettings.isSignedIn() != null) syncSource.setFullMoonNotificationTime2(source) else localSource.setFullMoonNotificationTime(source)
            }
            // The default reminders follow the stored offsets.
            model.billingClient()
        }
    } else if (idx == 2) {
        val selectedPhase = model.selectedPhaseLiveData.value
        val selectedDate = model.selectedDateLiveData.value
        // Both the phase and the date must be set; if either is null, no alarm is scheduled.
        if (selectedPhase != null && selectedDate != null) {
            model.alarmManager.schedule(selectedPhase, selectedDate, source)
        }
    }
    model.uiStateFlow.value = ReadyState
}
