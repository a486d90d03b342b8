/*
 * Backs a menu-style screen whose content depends on the MoreType saved under "type": the init
 * block fills typeLiveData, itemsLiveData and titleLiveData for that type and starts background
 * work such as token sync and user tracking. For the notification types it loads a list of
 * reminder-offset entries, and setModel marks the entry for the current ReminderOffset by moving
 * the hidden flag onto it; scheduleNotificationTime stores a new offset and then moves the mark.
 * Account work reports through uiStateFlow, which goes from ReadyState to LoadingState and then to
 * SuccessState or ErrorState, and dismissError sets it back to ReadyState. The entry list must be
 * in itemsLiveData before setModel runs, or there is nothing to mark.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.content.Context
import alarms.AlarmManagerSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase as CalendarEventBinding
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import app.userdata.properties.SyncError as DynamicString
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import images.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moon.MoonCalendarSource
import notifications.NotificationScheduler
import usecases.SessionUseCase as EventRepository
import purchases.PurchasesWrapper
import app.crystals.ReminderOffset
import auth.AuthUseCases as DataSource
import r2.AuthUseCase as FcmTokenRepository
import app.session.ResourceProvider
import app.sync4.UserPropertySource as UserSession
import states.ErrorState
import states.InvalidInputState
import states.LoadingState
import states.MoreUiState
import states.ReadyState
import states.SuccessState
import app.support.DispatchListener
import app.sync.RealmSignOut
import app.sync.SyncUserDataSource
import app.crystal.ui.MoreItemViewModel
import app.model.attributes.ZodiacMapper
import app.viewmodel.coroutines.MoreReauthJob
import app.viewmodel.coroutines.morePhaseUpdateContinuation
import java.util.Date

/**
 * Several dependencies share a type (three ResourceProvider, two ImageSource, two
 * PurchasesWrapper, two DataSource, two EventRepository), so the wiring must pass each one in its
 * own slot; savedStateHandle is read only during init.
 */
class MoreViewModel(
    val preferences: DispatchListener,
    private val reminderSource: PurchasesWrapper,
    val calendarRepository: ResourceProvider,
    private val eventRepository: EventRepository,
    private val syncUseCase: NotificationScheduler,
    val dataSource: DataSource,
    private val preferenceStore: ImageSource,
    val userSession: UserSession,
    private val settingsStore: ImageSource,
    resourceProvider: ResourceProvider,
    private val notificationRepository: DataSource,
    private val cacheManager: ZodiacMapper,
    private val scheduleSource: PurchasesWrapper,
    val phaseNotifier: SyncUserDataSource,
    private val moonPhaseScheduler: RealmSignOut,
    private val calendarSync: ResourceProvider,
    private val fcmTokenRepository: FcmTokenRepository,
    val preferencesRepository: EventRepository,
    val alarmManager: AlarmManagerSource,
    val billingClient: CalendarEventBinding,
    val widgetUpdater: MoonCalendarSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the phase from the "moonPhase" argument on the notification screens; it is null when
     * that argument is missing.
     */
    val selectedPhaseLiveData = MutableLiveData<MoonPhase?>()
    /**
     * Written only in the CUSTOM_NOTIFICATION case, whenever "moonPhaseDate" is present, even if a
     * later argument is missing.
     */
    val selectedDateLiveData = MutableLiveData<Date>()

    private val calendarEventLiveData = MutableLiveData<String>()

    /**
     * True while the current-user flow emits a result with non-null data; it is only updated for
     * MoreType.MORE, so on other screens it stays false.
     */
    private val isSigningInFlow = MutableStateFlow(false)
    private val isLoadingFlow = MutableStateFlow(false)
    /**
     * Mutable and public: deleteAccount and the CUSTOM_NOTIFICATION check write it, and stateFlow
     * exposes the same instance as read-only.
     */
    val uiStateFlow: MutableStateFlow<MoreUiState> =
        MutableStateFlow(ReadyState)

    /**
     * These read-only views share their backing flows, so collectors see every write made to the
     * private and mutable fields.
     */
    val signedInState: StateFlow<Boolean> = isSigningInFlow
    val loadingState: StateFlow<Boolean> = isLoadingFlow
    val stateFlow: StateFlow<MoreUiState> = uiStateFlow
    /**
     * Computed once, in the ACCOUNT_SETTINGS case; it stays false for every other screen type.
     */
    var hasGoogleAccount = false
        private set

    /**
     * Returns false without calling calendarSync when the current user has no email; otherwise it
     * sends the email and the token and waits for the first result. Errors inside the update flow
     * become a Failure and so give false, but an exception from getCurrentUser is not caught here.
     */
    suspend fun syncCalendarToken(token: String): Boolean {
        val email = userSession.getCurrentUser().first().data?.email ?: return false
        return calendarSync.update(email, token)
            .catch { emit(Failure(null, it.message?.let(::DynamicString))) }
            .first() is Success
    }

    /**
     * The email is only checked for presence and is never passed on; reauthenticate gets only the
     * token, and the same catch turns a flow error into false.
     */
    suspend fun registerFcmToken(token: String): Boolean {
        userSession.getCurrentUser().first().data?.email ?: return false
        return fcmTokenRepository.reauthenticate(token)
            .catch { emit(Failure(null, it.message?.let(::DynamicString))) }
            .first() is Success
    }

    /**
     * setModel replaces this list with a copy, so observers get a new list each time the mark
     * moves.
     */
    val itemsLiveData = MutableLiveData<MutableList<MoreItemViewModel>>()
    val titleLiveData = MutableLiveData<Int>()
    val typeLiveData = MutableLiveData<MoreType>()

    // The screen reads these under its own names.
    val moreType: LiveData<MoreType> get() = typeLiveData
    /**
     * status carries the title as a string resource id, not a text.
     */
    val items: LiveData<MutableList<MoreItemViewModel>> get() = itemsLiveData
    val status: LiveData<Int> get() = titleLiveData

    /** Closes the error dialog. */
    fun dismissError() {
        // Replaces whatever state is current, including SuccessState, so a success already
        // reported is lost if it has not been handled yet.
        uiStateFlow.value = ReadyState
    }

    /**
     * Delete account for a Google-linked user: re-authentication with a Google ID token (the account
     * screen's Google sign-in result), then the same deletion as the password path.
     */
    suspend fun reauthenticate(idToken: String) = MoreReauthJob(this, idToken).run()

    /**
     * Uses only the first emission: a Success with null data counts as disabled, as does any
     * Failure; an exception thrown by the flow reaches the caller.
     */
    suspend fun checkNotificationsEnabled(): Boolean =
        when (val result = reminderSource.isEnabled().first()) {
            is Success -> result.data ?: false
            is Failure -> false
        }

    /**
     * The order here follows ReminderOffset NONE to ONE_WEEK_BEFORE; setModel matches items by resource id,
     * not by position.
     */
    fun loadMoreItems() {
        // Eleven entries, one for each ReminderOffset branch in setModel. Each call builds new
        // item objects, so a mark set on an earlier list does not carry over.
        val items = mutableListOf(
            MoreItemViewModel(
                R.string.notification_time_same_day
            ),
            MoreItemViewModel(
                R.string.notification_time_one_day
            ),
            MoreItemViewModel(
                R.string.notification_time_two_day
            ),
            MoreItemViewModel(
                R.string.notification_time_three_day
            ),
            MoreItemViewModel(
                R.string.notification_time_four_day
            ),
            MoreItemViewModel(
                R.string.notification_time_five_day
            ),
            MoreItemViewModel(
                R.string.notification_time_six_day
            ),
            MoreItemViewModel(
                R.string.notification_time_seven_day
            ),
            MoreItemViewModel(
                R.string.notification_time_eight_day
            ),
            MoreItemViewModel(
                R.string.notification_time_nine_day
            ),
            MoreItemViewModel(
                R.string.notification_time_ten_day
            ),
        )

        itemsLiveData.value = items
        // The notification-time screens reuse the settings title.
        titleLiveData.value = R.string.settings
    }

    init {
        // If the argument is missing, the block does nothing and all LiveData stay unset; the else
        // branch leaves any other MoreType value just as empty.
        val type = savedStateHandle.get<MoreType>("type")

        type?.let {
            typeLiveData.value = type

            when (type) {
                MoreType.MORE -> {
                    // Display order is the list order; the section breaks are the entries placed
                    // where the comments say, and their position matters to anyone adding rows.
                    val items = mutableListOf(
                        // HEADER: SPIRITUAL
                        MoreItemViewModel(
                            R.string.spiritual
                        ),
                        MoreItemViewModel(
                            R.string.daily_tarot,
                            imageResId = R.drawable.tarot_icon
                        ),
                        // HEADER: PREMIUM
                        MoreItemViewModel(
                            R.string.premium
                        ),

                        MoreItemViewModel(
                            R.string.advanced_horoscope_description,
                            imageResId = R.drawable.advanced_horoscope_icon
                        ),

                        MoreItemViewModel(
                            R.string.intuition_description,
                            imageResId = R.drawable.intuition_icon
                        ),

                        MoreItemViewModel(
                            R.string.goal_plan,
                            imageResId = R.drawable.map_icon
                        ),

                        MoreItemViewModel(
                            R.string.personalized_notifications,
                            imageResId = R.drawable.notifications_icon
                        ),
                        //HEADER: APP PREFERENCES
                        MoreItemViewModel(
                            R.string.app_preferences
                        ),

                        MoreItemViewModel(
                            R.string.almanac_cycles,
                            imageResId = R.drawable.sun_calendar_icon
                        ),

                        MoreItemViewModel(
                            R.string.zodiac_deity,
                            imageResId = R.drawable.moon_deity_icon
                        ),

                        MoreItemViewModel(
                            R.string.personalized_home_screen,
                            imageResId = R.drawable.cosmic_magic_icon
                        ),

                        MoreItemViewModel(
                            R.string.diagnosis,
                            imageResId = R.drawable.diagnosis_icon
                        ),

                        MoreItemViewModel(
                            R.string.birth_chart,
                            imageResId = R.drawable.birth_chart_icon
                        ),

                        MoreItemViewModel(
                            R.string.zodiac_elements,
                            imageResId = R.drawable.zodiac_elements_icon
                        ),

                        MoreItemViewModel(
                            R.string.shopping_list
                        ),

                        MoreItemViewModel(
                            R.string.cosmic_bracelet,
                            imageResId = R.drawable.bracelet_icon
                        ),

                        MoreItemViewModel(
                            R.string.hand_reading,
                            imageResId = R.drawable.hands_icon
                        ),

                        MoreItemViewModel(
                            R.string.daily_moon_insights,
                            imageResId = R.drawable.daily_moon_icon
                        ),

                        MoreItemViewModel(
                            R.string.book_consultation,
                            imageResId = R.drawable.book_consultation_icon
                        ),

                        // HEADER: SETTINGS (the items MoreFragmentAction handles)
                        MoreItemViewModel(R.string.settings),
                        MoreItemViewModel(R.string.account, imageResId = R.drawable.more_account_icon),
                        MoreItemViewModel(R.string.moon_phases, imageResId = R.drawable.more_moon_phases_icon),
                        MoreItemViewModel(R.string.share_title, imageResId = R.drawable.more_share_icon),
                        MoreItemViewModel(R.string.about_us, imageResId = R.drawable.more_about_icon),
                        MoreItemViewModel(R.string.facebook, imageResId = R.drawable.more_social_icon),
                        MoreItemViewModel(R.string.instagram, imageResId = R.drawable.more_social_icon),
                        MoreItemViewModel(R.string.pinterest, imageResId = R.drawable.more_social_icon),
                        MoreItemViewModel(R.string.etsy, imageResId = R.drawable.more_link_icon),
                        MoreItemViewModel(R.string.website, imageResId = R.drawable.more_link_icon),
                        MoreItemViewModel(R.string.contact, imageResId = R.drawable.more_link_icon),
                        MoreItemViewModel(R.string.privacy_policy, imageResId = R.drawable.more_link_icon),
                        MoreItemViewModel(R.string.terms_of_use, imageResId = R.drawable.more_link_icon),
                        MoreItemViewModel(R.string.settings_version_number, imageResId = R.drawable.more_about_icon)

                    )

                    itemsLiveData.value = items
                    titleLiveData.value = R.string.menu
                    // This collection runs until the ViewModel is cleared, so a sign-in or
                    // sign-out on another screen updates signedInState here.
                    viewModelScope.launch {
                        // Follows whether a user exists, through later sign-ins and sign-outs.
                        userSession.getCurrentUser().collect { isSigningInFlow.value = it.data != null }
                    }
                    viewModelScope.launch {
                        // A failed token fetch becomes null through runCatching, so nothing is
                        // registered and no error is shown; the Boolean from registerFcmToken is
                        // discarded.
                        runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()?.let { registerFcmToken(it) }
                    }
                }
                MoreType.DEFAULT_NOTIFICATION -> {
                    // Gives back the argument when it equals a MoonPhase value and null when the
                    // argument is absent.
                    val moonPhase = MoonPhase.values()
                        .firstOrNull { it == savedStateHandle.get<MoonPhase>("moonPhase") }

                    selectedPhaseLiveData.value = moonPhase
                    // The list is filled first, so setModel finds items to mark; the launch may
                    // run at once (main dispatcher, immediate) and would otherwise find none.
                    loadMoreItems()

                    // With no phase, the list is shown with no marked entry and no stored time is
                    // read.
                    selectedPhaseLiveData.value?.let { phase ->
                        viewModelScope.launch {
                            // The stored offset for this phase picks which entry setModel marks.
                            setModel(this@MoreViewModel, widgetUpdater.getNotificationTime(phase))
                        }
                    }
                }
                MoreType.CUSTOM_NOTIFICATION -> {
                    // The three arguments are checked in this order, and the first missing one
                    // picks the message. For example, a date with no phase publishes the date,
                    // then sets InvalidInputState(invalid_moon_phase) and leaves the phase unset.
                    val selectedMoonPhaseDate = savedStateHandle.get<Date>("moonPhaseDate")
                    val moonPhase = savedStateHandle.get<MoonPhase>("moonPhase")
                    val calendarEventDate = savedStateHandle.get<String>("calendarEventDate")

                    // A missing argument is reported as an invalid-input state instead of loading the event
                    val exception = if (selectedMoonPhaseDate == null) {

                        InvalidInputState(StringResource(R.string.invalid_moon_phase_date))

                    } else if (moonPhase == null) {

                        selectedDateLiveData.value = selectedMoonPhaseDate

                        InvalidInputState(StringResource(R.string.invalid_moon_phase))

                    } else if (calendarEventDate == null) {

                        selectedDateLiveData.value = selectedMoonPhaseDate
                        selectedPhaseLiveData.value = moonPhase

                        InvalidInputState(StringResource(R.string.invalid_calendar_event))

                    } else {
                        selectedDateLiveData.value = selectedMoonPhaseDate
                        selectedPhaseLiveData.value = moonPhase
                        // Same ordering as the default case: the list first.
                        loadMoreItems()

                        viewModelScope.launch {
                            // The stored offset is looked up by the event-date string, not by the
                            // phase or the date.
                            setModel(this@MoreViewModel, alarmManager.getNotificationTime(calendarEventDate))
                        }
                        // Null signals that all three arguments were present, so no error state is
                        // set.
                        null
                    }

                    // On an error, the list is still loaded but without a mark, so the screen
                    // shows the options behind the invalid-input state.
                    exception?.let { uiStateFlow.value = it; loadMoreItems() }
                }
                MoreType.ACCOUNT_SETTINGS -> {
                    viewModelScope.launch {
                        // Runs in the background; a failed token fetch or a false result from
                        // syncCalendarToken is ignored.
                        runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()?.let { syncCalendarToken(it) }
                    }
                    // True only when the signed-in user has a provider entry whose id is
                    // "google.com"; with no signed-in user the comparison with true gives false.
                    hasGoogleAccount = Firebase.auth.currentUser?.providerData?.any { it.providerId == "google.com" } == true
                    // The account entries MoreFragmentAction handles; the email is the change-email
                    // entry's description (the sign-out message names it), read each time it is
                    // shown, so a change made on the edit screen shows on return.
                    itemsLiveData.value = mutableListOf(
                        MoreItemViewModel(R.string.change_name, imageResId = R.drawable.more_change_icon),
                        MoreItemViewModel(
                            R.string.change_email,
                            imageResId = R.drawable.more_change_icon,
                            description = object : StringResource(0) {
                                // The context and the resource id 0 are ignored; the text is
                                // always the live email.
                                override fun asString(context: Context) = toString()
                                // Gives an empty string when no user is signed in, so the entry
                                // then shows a blank description.
                                override fun toString() = Firebase.auth.currentUser?.email.orEmpty()
                            }
                        ),
                        MoreItemViewModel(R.string.change_password, imageResId = R.drawable.more_change_icon),
                        MoreItemViewModel(R.string.sign_out_title, imageResId = R.drawable.more_sign_out_icon),
                        MoreItemViewModel(R.string.delete_account, imageResId = R.drawable.more_delete_icon)
                    )
                    titleLiveData.value = R.string.settings
                }
                MoreType.MOON_PHASES -> {
                    // Four phase entries under the settings title; no argument or background work
                    // is used for this type.
                    val items = mutableListOf(
                        MoreItemViewModel(
                            R.string.new_moon,
                            imageResId = R.drawable.new_moon_icon
                        ),
                        MoreItemViewModel(
                            R.string.full_moon,
                            imageResId = R.drawable.full_moon_icon
                        ),
                        MoreItemViewModel(
                            R.string.first_quarter,
                            imageResId = R.drawable.first_quarter_icon
                        ),
                        MoreItemViewModel(
                            R.string.last_quarter,
                            imageResId = R.drawable.last_quarter_icon
                        )
                    )

                    itemsLiveData.value = items
                    titleLiveData.value = R.string.settings
                }
                else -> Unit
            }
        }
    }

    /**
     * The steps run in order, and each awaited flow must emit once before the next step starts.
     * The first exception skips the rest and sets ErrorState, and steps that already finished are
     * not undone. Callers watch stateFlow for SuccessState or ErrorState, because the function
     * returns nothing.
     */
    suspend fun deleteAccount() {
        try {
            uiStateFlow.value = LoadingState
            // Invoking notificationRepository gives a flow, and only its first emission is
            // awaited; the value is not checked.
            notificationRepository().first()
            scheduleSource.logOut().first()
            moonPhaseScheduler.signOut()
            syncUseCase.cancelAllNotifications()
            billingClient()
            uiStateFlow.value = SuccessState
        } catch (e: Exception) {
            val errorMessage = e.message
            if (errorMessage != null) {
                // The exception message is shown as it is; only a null message falls back to the
                // generic resource.
                uiStateFlow.value = ErrorState(errorMessage = DynamicString(errorMessage))
            } else {
                uiStateFlow.value = ErrorState(errorMessage = StringResource(R.string.something_went_wrong))
            }
        }
    }

    fun scheduleNotificationTime(notificationTime: ReminderOffset) {
        // The update runs before the mark moves, so if it throws, the coroutine ends and the old
        // entry stays marked.
        viewModelScope.launch {
            morePhaseUpdateContinuation(this@MoreViewModel, notificationTime)
            setModel(this@MoreViewModel, notificationTime)
        }
    }

    companion object {
        /**
         * Lives in the companion and takes the ViewModel as a parameter so that init and other
         * callers can mark an entry on any instance. It does nothing when itemsLiveData has no
         * list yet.
         */
        fun setModel(
            model: MoreViewModel,
            reminder: ReminderOffset
        ) {
            // The when covers every ReminderOffset in order. For example, ONE_HOUR_BEFORE maps to
            // notification_time_six_day, the seventh entry that loadMoreItems builds.
            val nameStringResId = when (reminder) {
                ReminderOffset.NONE -> R.string.notification_time_same_day
                ReminderOffset.AT_TIME_OF_EVENT -> R.string.notification_time_one_day
                ReminderOffset.FIVE_MINUTES_BEFORE -> R.string.notification_time_two_day
                ReminderOffset.TEN_MINUTES_BEFORE -> R.string.notification_time_three_day
                ReminderOffset.FIFTEEN_MINUTES_BEFORE -> R.string.notification_time_four_day
                ReminderOffset.THIRTY_MINUTES_BEFORE -> R.string.notification_time_five_day
                ReminderOffset.ONE_HOUR_BEFORE -> R.string.notification_time_six_day
                ReminderOffset.TWO_HOURS_BEFORE -> R.string.notification_time_seven_day
                ReminderOffset.ONE_DAY_BEFORE -> R.string.notification_time_eight_day
                ReminderOffset.TWO_DAYS_BEFORE -> R.string.notification_time_nine_day
                ReminderOffset.ONE_WEEK_BEFORE -> R.string.notification_time_ten_day
            }

            // The copy is a new list holding the same item objects, so the flag changes below also
            // apply to the list observers already hold.
            val descriptionItems = model.itemsLiveData.value?.toMutableList()

            descriptionItems?.let { items ->

                items.firstOrNull {
                    // Only the first hidden entry is cleared, so this keeps a single mark only
                    // while at most one entry is hidden.
                    it.hidden
                }?.run {
                    hidden = false
                }

                items.firstOrNull {
                    // Matching is by resource id, so the entry is found wherever it sits in the
                    // list; if no entry has the id, nothing is marked.
                    it.nameStringResId == nameStringResId
                }?.run {
                    hidden = true
                }

                // postValue delivers later on the main thread and works from any thread; if it is
                // called twice before delivery, only the last list is seen.
                model.itemsLiveData.postValue(items)
            }

        }
    }

}
