/*
 * Applies values from user, sign-in, event and reminder flows to a MoreViewModel, with a mode
 * fixed at construction choosing the cast and target. Mode 0 sets the anonymous flag and mode 1
 * the signing-in flag. Mode 2 rebuilds the settings item list from the loaded user. Mode 3 stores
 * a calendar event and schedules its reminder, and any other mode schedules a given reminder
 * offset directly. MoreUserLoader uses mode 0 with the current-user flow.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel
import app.crystal.ui.MoreItemViewModel
import app.crystals.ReminderOffset
import kotlinx.coroutines.flow.FlowCollector
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import app.userdata.properties.SyncError

class MoreUserCollector(private val viewModel: MoreViewModel, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = value as CollectionResult<NorlanorUser?>

                // A Success with a null user, or with isAnonymous null, also yields false.
                val isAnonymousChange = when (state) {
                    is Success -> state.value?.isAnonymous == true
                    is Failure -> false
                }
                // True only when a loaded user is anonymous
                viewModel.isAnonymousFlow.value = isAnonymousChange
            }
            1 -> {
                val isSigningIn = value as Boolean
                viewModel.isSigningInFlow.value = isSigningIn
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val state = value as CollectionResult<NorlanorUser?>
                when (state) {
                    is Success -> {
                        val norlanorUser = state.value

                        // A name or email, when present, is wrapped in SyncError; a missing one
                        // falls back to a placeholder string resource.
                        val userName = norlanorUser?.fullName?.let { SyncError(it) }
                            ?: StringResource(R.string.app_no_user)

                        val userEmail = norlanorUser?.email?.let { SyncError(it) }
                            ?: StringResource(R.string.app_no_email)

                        // The whole list is rebuilt on every Success, and only the name and email
                        // entries change between emissions.
                        val updatedItems = listOf(
                            MoreItemViewModel(R.string.app_welcome),
                            MoreItemViewModel(
                                R.string.app_full_name,
                                R.drawable.ic_baseline_remove_red_eye_24,
                                userName
                            ),
                            MoreItemViewModel(
                                R.string.app_email_address,
                                R.drawable.baseline_email_24,
                                userEmail
                            ),
                            MoreItemViewModel(
                                R.string.app_preference,
                                R.drawable.outline_settings_24,
                                StringResource(R.string.app_zodiac)
                            ),
                            MoreItemViewModel(
                                R.string.app_status,
                                R.drawable.ic_baseline_done_24
                            ),
                            MoreItemViewModel(
                                R.string.app_sign_out,
                                R.drawable.ic_baseline_logout_24
                            )
                        )
                        // postValue lets this run off the main thread; observers get the list once
                        // it is dispatched.
                        viewModel.itemsLiveData.postValue(updatedItems)
                    }
                    is Failure -> {
                        // A Failure is only logged, so itemsLiveData keeps whatever list it held
                        // before.
                        val exception = state
                        Log.e("MoreViewModel", "Error getting norlanor user: ${exception.message}")
                    }
                }
            }
            3 -> {
                val event = value as CalendarEvent?
                viewModel.calendarEventLiveData.value = event
                val notificationOffset = event?.notification
                // The event's notification string is matched against each ReminderOffset label; a
                // null event, a null notification or an unknown label all give NONE.
                val offset = ReminderOffset.values().firstOrNull { it.label == notificationOffset }
                    ?: ReminderOffset.NONE
                MoreViewModel.scheduleNotificationTime(viewModel,offset)
            }
            else -> {
                // A null value becomes NONE, while a value of any other type fails the cast.
                val notification = value as ReminderOffset? ?: ReminderOffset.NONE
                MoreViewModel.scheduleNotificationTime(viewModel,notification)
            }
        }
    }
}
