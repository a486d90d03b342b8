/*
 * Holds the calendar screen's state in state flows and live data, and fills it from several
 * sources: the moon phase dates, the day notes loaded by a year loader coroutine, and three JSON
 * assets holding retrograde periods and the moon and sun sign start dates. The constructor does
 * the filling: it reads the moon phases and the assets synchronously, then launches the note
 * loader and two more coroutine jobs, each of which receives this view model and reads or writes
 * its public fields. Many fields are exposed again under other names as the same objects, so a
 * write through either name is seen through both. getDateLabel and findSignForDate turn the loaded
 * moon phases and sign start dates into the label shown for the selected day, so they only give
 * sign-based results after the init block has filled _moonSignStartDates.
 */
package com.norlanor.norlanor.presentation.viewmodels

import offerings.OfferingRepository
import app.stats.CalendarOpenTracker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crystals.CalendarEntry
import app.crystals.InstantRange
import app.crystals.ZodiacData
import app.tokens.AuthTokenStore
import purchases.PurchasesWrapper
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import binding.JsonAssetSource
import app.viewmodel.coroutines.CalendarLoadJob2
import app.viewmodel.coroutines.CalendarObserveJob
import app.viewmodel.coroutines.CalendarOpenCounter
import app.viewmodel.coroutines.CalendarRefreshJob
import app.viewmodel.coroutines.CalendarYearLoader
import com.norlanor.norlanor.R as UiR
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.analytics.AnalyticsTracker
import images.ImageSource
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.support.DispatchListener
import app.sync.RealmSignOut
import repositories.CalendarRepositories
import repositories.CorruptionHandler
import app.resources.ResourceLookup
import sources.CrystalDetailSource
import state.InitialState
import app.common.StringResource
import ui.DialogUtils
import app.model.attributes.ZodiacMapper

/**
 * Most dependencies are not called directly: their delegate, target or source fields are cast to
 * AuthTokenStore, AnalyticsTracker or JsonAssetSource, and each cast throws ClassCastException if
 * the runtime type differs. externalFilesManager is a plain parameter, not a property, so only the
 * init block can reach it.
 */
class CalendarViewModel(
    val calendarRepository: PurchasesWrapper,
    val matrixSchemaRepository: RealmSignOut,
    val calendarEventDataSource: CrystalDetailSource,
    val calendarDatabaseRepository: CalendarRepositories,
    val authRepository: OfferingRepository,
    externalFilesManager: ImageSource,
    val privateDataSource: DispatchListener,
    val seederRepository: CrystalDetailSource,
    val calendarEventMapper: CorruptionHandler,
    val seederMapper: CalendarRepositories,
    val resourceRepository: ResourceLookup,
    val eventMapper: CorruptionHandler,
    val eventMonthYearDecoder: ScheduleDefaultMoonPhaseNotificationsUseCase,
    val openTracker: CalendarOpenTracker,
    val crystalSignAssigner: ZodiacMapper): ViewModel() {
    /**
     * Also published as calendarControlObserver, which is the same flow object.
     */
    val _uiState = MutableStateFlow<Any?>(null)

    val _calendarEvents = MutableLiveData<List<CalendarEvent>>()

    /**
     * Starts on today; fetchSelectedEvent overwrites it, and it is also exposed as
     * selectedDateFlow and selectedDate.
     */
    val _selectedDate = MutableStateFlow<LocalDate?>(LocalDate.now())

    /**
     * Starts on the generic alert string until a job replaces it; _errorMessage below starts on
     * the same string.
     */
    val _infoMessage = MutableStateFlow(StringResource(UiR.string.alert))

    val _errorMessage = MutableStateFlow(StringResource(UiR.string.alert))

    /**
     * Null means no load state has been reported yet, as distinct from true or false.
     */
    val _isLoading = MutableStateFlow<Boolean?>(null)

    val _currentMonth = MutableStateFlow<LocalDate?>(null)

    val _dateLabel = MutableStateFlow(StringResource(UiR.string.date_placeholder))

    val _isFailed = MutableStateFlow(false)

    /**
     * The moon mode flag, also exposed as hasBitesToTrow, moonModeFlow and isMoonMode;
     * getDateLabel reads it to choose between sign-based labels and plain moon phase names.
     */
    val _hasBitesToTrow = MutableStateFlow(false)

    val _events = MutableStateFlow(false)

    /**
     * Filled once in init from the retrograde asset, limited to whole calendar years around now.
     */
    val _retrogradePeriods = MutableStateFlow<List<InstantRange>>(emptyList())

    /**
     * Keyed by java.util.Date; replaced as a whole on each fetchMoonPhases call.
     */
    val _moonEventsMap = MutableStateFlow<Map<Date, MoonPhase>>(emptyMap())

    /**
     * Maps the instant at which each moon sign begins to that sign; findSignForDate searches its
     * keys, so it must be filled before any label is built.
     */
    val _moonSignStartDates = MutableStateFlow<Map<Instant, CalendarEntry>>(emptyMap())

    val _discounts = MutableStateFlow<LocalDate>(LocalDate.now())

    val _selectedEvent = MutableLiveData<CalendarEvent?>()

    /**
     * Despite its name, holds the sun sign start dates set in init, and is published as
     * rMonthYears.
     */
    val _followedUserName = MutableStateFlow<Map<Instant, CalendarEntry>>(emptyMap())

    val _eventHappenedAt = MutableStateFlow<Any?>(null)

    /**
     * Starts at InitialState; selectEventForDate moves it to LoadingState2 once a day's note has
     * been looked up.
     */
    val notifsObserver = MutableStateFlow<Any>(InitialState)

    /**
     * This and the aliases below hold references to the same flows, not copies, so collectors of
     * either name see the same values.
     */
    val calendarControlObserver = _uiState

    val retrogradePeriodsStateFlow = _retrogradePeriods

    val hasBitesToTrow = _hasBitesToTrow

    val rdataVersion = _discounts

    val rMonthYears = _followedUserName

    val calendarControlStateFlow = _eventHappenedAt

    /**
     * The running note loader; it starts as an empty Job so that the first cancel in
     * fetchAllEvents has something to act on and does nothing harmful.
     */
    var ruserLogin: Job = Job()

    var currentSign: CalendarEntry? = null

    var selectedSign: CalendarEntry? = null

    // The same values under the names the fragments and the coroutine files read
    val calendarEvents get() = _calendarEvents
    /**
     * Read-only LiveData views of _calendarEvents, so outside readers cannot post to it through
     * these names.
     */
    val eventsInRange: LiveData<List<CalendarEvent>> get() = _calendarEvents
    val observedLiveData: LiveData<List<CalendarEvent>> get() = _calendarEvents
    val selectedDateFlow get() = _selectedDate
    val moonPhasesByDate get() = _moonEventsMap
    val moonModeFlow get() = _hasBitesToTrow
    val isMoonMode get() = _hasBitesToTrow
    val moonZodiacStartDates get() = _moonSignStartDates
    val zodiacResourceMapper get() = crystalSignAssigner
    val headerResId get() = _dateLabel
    val titleResId get() = _infoMessage
    val isLoading get() = _isLoading
    val selectedEvent: LiveData<CalendarEvent?> get() = _selectedEvent
    val calendarOpenTracker get() = openTracker
    val localStore get() = calendarDatabaseRepository
    val reminderStore get() = eventMapper
    val eventStore get() = calendarEventMapper

    // The selected day's details (CalendarCollector mode 1)
    val subtitleResId = MutableLiveData<StringResource>()
    /**
     * The fields from here to isCalendarVisible hold the selected day's details as described
     * above; the nullable flows stay null until a job sets them.
     */
    val errorMessage = MutableLiveData<LocalDateTime?>()
    val loadingState = MutableStateFlow<LocalDateTime?>(null)
    val selectedDay = MutableStateFlow<LocalDateTime?>(null)
    val moonPhaseState = MutableStateFlow<Int?>(null)
    val selectedSignState = MutableStateFlow<Int?>(null)
    val isCalendarVisible = MutableLiveData(false)

    val showAlertDialog = MutableStateFlow(false)
    val launchAsDialog = MutableStateFlow(false)
    /** The zodiac guide's start signs of CalendarClickListener kinds 3 and 4 (nothing sets them; no control uses those kinds). */
    val primaryStartItem: CalendarEntry? = null
    val secondaryStartItem: CalendarEntry? = null
    val usePrimaryFont = MutableStateFlow(true)

    /** The selected day under the name the day click reads. */
    val selectedDate get() = _selectedDate

    /** The screen's theme values: the colour of the month title. */
    val viewModelState = MutableStateFlow(CalendarViewState(ThemeAppTypeData(UiR.color.soft_white)))

    /** True from a notes (re)load until its first list arrives; the screen then drops its per-date cache. */
    val starting = MutableStateFlow(false)

    /** Reads the premium flag, then marks the calendar visible, which makes the screen fetch the moon phases. */
    suspend fun loadAndUpdateDisplay() {
        // load suspends until CalendarRefreshJob finishes, so visibility is only set after the
        // premium flag is known.
        load()
        isCalendarVisible.value = true
    }

    /** Loads the day notes of the years from startDate to endDate (a year either side of now by default). */
    fun fetchAllEvents(startDate: LocalDate = LocalDate.now().minusYears(1), endDate: LocalDate = LocalDate.now().plusYears(1)) {
        // Cancelling first keeps two loaders from writing _calendarEvents at once when the range
        // is reloaded.
        ruserLogin.cancel()
        // Set before launching so the screen drops its per-date cache before the new list can
        // arrive.
        starting.value = true
        // Runs in viewModelScope, so the loader is also cancelled when the view model is cleared.
        ruserLogin = viewModelScope.launch { CalendarYearLoader(this@CalendarViewModel, startDate, endDate).load() }
    }

    /** The moon phase dates of a year either side of now. */
    fun fetchMoonPhases() {
        // Both bounds are taken from the current instant in the default time zone, so the range
        // spans from one year before now to one year after now, to the millisecond.
        val startCal = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val endCal = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        // Runs synchronously on the caller's thread; because init calls it, it runs during
        // construction.
        _moonEventsMap.value =
            (calendarEventDataSource.delegate as AuthTokenStore).getEventsBetween(startCal.time, endCal.time)
    }

    /** Selects a day: its note and its moon phase, signs and labels follow (CalendarCollector mode 1). */
    fun fetchSelectedEvent(date: LocalDate) {
        // Only the date is written here; the day's note and its other details are derived by
        // whatever collects this flow.
        _selectedDate.value = date
    }

    fun incrementOpenCounter() {
        // The counting runs in its own coroutine, so the call returns at once and the count is not
        // known to the caller.
        viewModelScope.launch { CalendarOpenCounter(this@CalendarViewModel).count() }
    }

    /** Reads whether the sign labels are shown (premium). */
    suspend fun load() = CalendarRefreshJob(this)()

    fun clearLaunchEvent() {
        // A StateFlow replays its latest value to each new collector, so the flag is reset after
        // use to keep the launch from firing again when the screen resubscribes.
        launchAsDialog.value = false
    }

    fun onAlertDialogDismissed() {
        // Reset for the same replay reason, so a recreated screen does not show the dialog again.
        showAlertDialog.value = false
    }


    /**
     * Returns an empty list when the asset cannot be read; a TypeToken is needed because Gson
     * cannot recover List<InstantRange> from an erased class.
     */
    private fun retrogradesBetweenDates(assets: JsonAssetSource, startDate: LocalDate, endDate: LocalDate): List<InstantRange> {
        val json = DialogUtils.readAssetFile(assets.context as Context, "retrogradeDates.json")
            ?: return emptyList()

        val mercuryRetrogradeRanges = object: TypeToken<List<InstantRange>>() {}.type
        val periods: List<InstantRange> = (assets.gson as Gson).fromJson(json, mercuryRetrogradeRanges)

        // Keep only periods starting within the whole years of the range
        val sDate = LocalDate.of(startDate.year, 1, 1)
        val eDate = LocalDate.of(endDate.year, 12, 31)

        return periods.filter { period ->
            val d = period.start.atZone(ZoneId.systemDefault()).toLocalDate()
            // Both bounds are inclusive, so periods starting on January 1 or December 31 are kept.
            !d.isBefore(sDate) && !d.isAfter(eDate)
        }
    }


    /**
     * Every name in the asset must be known to CalendarEntry.fromName, or the !! throws and
     * construction fails; if two entries share a date, associate keeps the later one.
     */
    private fun moonSignStartDatesBetween(assets: JsonAssetSource, startDate: LocalDate, endDate: LocalDate): Map<Instant, CalendarEntry> {
        val content = DialogUtils.readAssetFile(assets.context as Context, "moonZodiacStartDates.json") ?: return emptyMap()

        val type = object: TypeToken<List<ZodiacData>>() {}.type
        val entries: List<ZodiacData> = (assets.gson as Gson).fromJson(content, type)

        val moonZodiacMap: Map<Instant, CalendarEntry> = entries.associate { entry->
            entry.date to CalendarEntry.fromName(entry.name)!!
        }

        // The map is narrowed to the years of startDate and endDate by DialogUtils.filterByYears.
        return DialogUtils.filterByYears(moonZodiacMap, startDate.year, endDate.year)
    }

    /**
     * Reads and parses the sun sign asset the same way as the moon sign one; init stores the
     * result in _followedUserName.
     */
    private fun sunSignStartDatesBetween(assets: JsonAssetSource, startDate: LocalDate, endDate: LocalDate): Map<Instant, CalendarEntry> {
        val content = DialogUtils.readAssetFile(assets.context as Context, "sunZodiacStartDates.json") ?: return emptyMap()

        val type = object: TypeToken<List<ZodiacData>>() {}.type
        val entries: List<ZodiacData> = (assets.gson as Gson).fromJson(content, type)

        val sunZodiacMap: Map<Instant, CalendarEntry> = entries.associate { entry->
            entry.date to CalendarEntry.fromName(entry.name)!!
        }

        return DialogUtils.filterByYears(sunZodiacMap, startDate.year, endDate.year)
    }

    /**
     * Builds the label for a day from the moon mode flag and the day's moon phase entry. In moon
     * mode, a phase entry gives a sign-and-phase string, or just the phase name if no sign is
     * found. In moon mode without an entry, the label names only the sign. Outside moon mode the
     * label is the phase name, or the placeholder when there is no phase.
     */
    fun getDateLabel(selectedDate: Date?, moonEntry: Pair<Date, MoonPhase>?): StringResource {
        return if (hasBitesToTrow.value) {
            if (moonEntry != null) {
                // The sign is looked up from the moon entry's own date, not from selectedDate.
                val sign = findSignForDate(moonEntry.first)
                val phase = moonEntry.second
                if (sign != null) {
                    when (sign) {
                        CalendarEntry.ARIES -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.aries_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.aries_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.aries_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.aries_new_moon)
                        }
                        CalendarEntry.TAURUS -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.taurus_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.taurus_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.taurus_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.taurus_new_moon)
                        }
                        CalendarEntry.GEMINI -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.gemini_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.gemini_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.gemini_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.gemini_new_moon)
                        }
                        CalendarEntry.CANCER -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.cancer_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.cancer_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.cancer_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.cancer_new_moon)
                        }
                        CalendarEntry.LEO -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.leo_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.leo_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.leo_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.leo_new_moon)
                        }
                        CalendarEntry.VIRGO -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.virgo_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.virgo_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.virgo_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.virgo_new_moon)
                        }
                        CalendarEntry.LIBRA -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.libra_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.libra_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.libra_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.libra_new_moon)
                        }
                        CalendarEntry.SCORPIO -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.scorpio_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.scorpio_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.scorpio_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.scorpio_new_moon)
                        }
                        CalendarEntry.SAGITTARIUS -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.sagittarius_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.sagittarius_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.sagittarius_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.sagittarius_new_moon)
                        }
                        CalendarEntry.CAPRICORN -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.capricorn_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.capricorn_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.capricorn_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.capricorn_new_moon)
                        }
                        CalendarEntry.AQUARIUS -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.aquarius_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.aquarius_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.aquarius_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.aquarius_new_moon)
                        }
                        CalendarEntry.PISCES -> when (phase) {
                            MoonPhase.FIRST_QUARTER -> StringResource(UiR.string.pisces_first_quarter)
                            MoonPhase.FULL_MOON -> StringResource(UiR.string.pisces_full_moon)
                            MoonPhase.LAST_QUARTER -> StringResource(UiR.string.pisces_last_quarter)
                            MoonPhase.NEW_MOON -> StringResource(UiR.string.pisces_new_moon)
                        }
                    }
                } else {
                    // Reached when no sign start lies before the phase date, for example a date
                    // earlier than the first start kept from the asset.
                    val moonPhaseRes = resourceRepository.moonPhaseName(phase)
                    StringResource(moonPhaseRes)
                }
            } else {
                // In moon mode with no moon entry, selectedDate must be non-null, or this throws
                // NullPointerException.
                val sign = findSignForDate(selectedDate!!)
                if (sign != null) {
                    when (sign) {
                        CalendarEntry.ARIES -> StringResource(2132018449)
                        CalendarEntry.TAURUS -> StringResource(2132018458)
                        CalendarEntry.GEMINI -> StringResource(2132018452)
                        CalendarEntry.CANCER -> StringResource(2132018450)
                        CalendarEntry.LEO -> StringResource(2132018453)
                        CalendarEntry.VIRGO -> StringResource(2132018459)
                        CalendarEntry.LIBRA -> StringResource(2132018454)
                        CalendarEntry.SCORPIO -> StringResource(2132018457)
                        CalendarEntry.SAGITTARIUS -> StringResource(2132018456)
                        CalendarEntry.CAPRICORN -> StringResource(2132018451)
                        CalendarEntry.AQUARIUS -> StringResource(2132018448)
                        CalendarEntry.PISCES -> StringResource(2132018455)
                    }
                } else {
                    // Shown when no sign start precedes the selected date.
                    StringResource(UiR.string.date_placeholder)
                }
            }
        } else {
            // Outside moon mode selectedDate is not read at all, so it may be null here.
            if (moonEntry != null) {
                val phase = moonEntry.second
                val moonPhaseRes = resourceRepository.moonPhaseName(phase)
                StringResource(moonPhaseRes)
            } else {
                StringResource(UiR.string.date_placeholder)
            }
        }
    }

    // Sign of the latest moon sign start strictly before the given date
    fun findSignForDate(date: Date): CalendarEntry? {
        // Reads one snapshot of the map and scans all its keys on every call. For starts t1 < t2 <
        // t3 and a date between t2 and t3, the result is t2's sign. A date exactly equal to t2
        // gives t1's sign, and a date before t1 gives null.
        val moonSignStartDates = _moonSignStartDates.value
        val instant = date.toInstant()
        return moonSignStartDates.keys
            .filter { it.isBefore(instant) }
            .maxOrNull()
            ?.let { key -> moonSignStartDates[key]!! }
    }

    // The stored calendar open count
    suspend fun trackCalendarOpened(): Int = openTracker.getCalendarOpens().first()

    /**
     * The when has no else branch, so it covers every CalendarEntry constant, and adding a sign
     * will fail to compile until it gets a colour here.
     */
    fun getSignColor(sign: CalendarEntry): Int =
        when (sign) {
            CalendarEntry.ARIES -> UiR.color.aries_color
            CalendarEntry.TAURUS -> UiR.color.taurus_color
            CalendarEntry.GEMINI -> UiR.color.gemini_color
            CalendarEntry.CANCER -> UiR.color.cancer_color
            CalendarEntry.LEO -> UiR.color.leo_color
            CalendarEntry.VIRGO -> UiR.color.virgo_color
            CalendarEntry.LIBRA -> UiR.color.libra_color
            CalendarEntry.SCORPIO -> UiR.color.scorpio_color
            CalendarEntry.SAGITTARIUS -> UiR.color.sagittarius_color
            CalendarEntry.CAPRICORN -> UiR.color.capricorn_color
            CalendarEntry.AQUARIUS -> UiR.color.aquarius_color
            CalendarEntry.PISCES -> UiR.color.pisces_color
        }

    /**
     * Gives the sign's name string; like getSignColor, it must be extended when a sign is added.
     */
    fun getSignName(sign: CalendarEntry): Int =
        when (sign) {
            CalendarEntry.ARIES -> UiR.string.aries
            CalendarEntry.TAURUS -> UiR.string.taurus
            CalendarEntry.GEMINI -> UiR.string.gemini
            CalendarEntry.CANCER -> UiR.string.cancer
            CalendarEntry.LEO -> UiR.string.leo
            CalendarEntry.VIRGO -> UiR.string.virgo
            CalendarEntry.LIBRA -> UiR.string.libra
            CalendarEntry.SCORPIO -> UiR.string.scorpio
            CalendarEntry.SAGITTARIUS -> UiR.string.sagittarius
            CalendarEntry.CAPRICORN -> UiR.string.capricorn
            CalendarEntry.AQUARIUS -> UiR.string.aquarius
            CalendarEntry.PISCES -> UiR.string.pisces
        }

    init {
        val startCal = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val endCal   = Calendar.getInstance().apply { add(Calendar.YEAR,  1) }

        // Runs first and synchronously, so _moonEventsMap is filled as soon as construction
        // returns.
        fetchMoonPhases()

        val startDateDefault = LocalDate.now().minusYears(1)
        val endDateDefault   = LocalDate.now().plusYears(1)
        // Only launches the note loader; the notes arrive later, and selectEventForDate finds
        // nothing until they do.
        fetchAllEvents(startDateDefault, endDateDefault)
        val startDate = startDateDefault
        val endDate = endDateDefault
        // Each of the three assets is reached through a different dependency, each unwrapped to a
        // JsonAssetSource by casting; a wrong runtime type throws during construction.
        val retroList = retrogradesBetweenDates(
            (externalFilesManager.source as AnalyticsTracker).app as JsonAssetSource,
            startDate,
            endDate
        )

        _retrogradePeriods.value = retroList

        // Must be set before any label is built, since findSignForDate returns null for every date
        // while this map is empty.
        _moonSignStartDates.value =
            moonSignStartDatesBetween(
                (privateDataSource.target as AnalyticsTracker).app as JsonAssetSource,
                startDate,
                endDate
            )

        _followedUserName.value =
            sunSignStartDatesBetween(
                (seederRepository.delegate as AnalyticsTracker).app as JsonAssetSource,
                startDate,
                endDate
            )

        // Launched after all asset flows are filled, so both jobs see the retrograde and sign data
        // from their start.
        viewModelScope.launch { CalendarLoadJob2(this@CalendarViewModel).run() }

        viewModelScope.launch { CalendarObserveJob(this@CalendarViewModel).run() }
    }

    companion object {
        @JvmStatic
        fun selectEventForDate(model: CalendarViewModel, date: LocalDate) {
            val event = model._calendarEvents.value?.find {
                it.day   == date.dayOfMonth &&
                        it.month == date.monthValue &&
                        it.year  == date.year
            }
            // A null result clears any earlier selection instead of leaving it in place.
            model._selectedEvent.value = event
            // the day's note is loaded (the note screen hides its spinner)
            model.notifsObserver.value = state.LoadingState2
        }
    }

}

/** The calendar screen's state: its theme values. */
data class CalendarViewState(val themeAppTypeData: ThemeAppTypeData)

/** Theme values of the calendar: the colour resource of the month title text. */
data class ThemeAppTypeData(val calendarDayText: Int)
