/*
 * Shows a scrollable month calendar marked with moon phases and events, fed by a CalendarViewModel
 * shared with the activity. onCreateView inflates the binding. onViewCreated calls setup() first,
 * then starts fetches and collectors that copy the view model's data into fields and redraw the
 * calendar. The selected day lives in the view model, and day clicks, day arrows and month scrolls
 * all change it. The reminder path runs from onNotificationsEnabled through launchAsDialog to
 * openCustomNotification, which looks up the selected day's moon phase and navigates with it.
 */
package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import com.norlanor.norlanor.presentation.viewmodels.MoreType
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth
import dialogs.showAlertDialog
import app.presentation.handlers.HiltBaseFragment as BaseFragment
import app.presentation.handlers.CalendarDayViewHolder
import app.presentation.handlers.CalendarClickListener
import app.sync2.MultiplexedHolder
import app.presentation.handlers.CalendarPermissionCheck
import com.kizitonwose.calendar.core.DayPosition
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import navigation.navigateSafely
import com.norlanor.norlanor.databinding.ActivityCalendarFragmentBinding
import app.presentation.handlers.FragmentProviderLambda
import app.crystals.CalendarEntry as ZodiacSign
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The binding is non-null only between onCreateView and onDestroyView. The many binding!! calls
 * rely on listeners and viewLifecycleOwner coroutines, which are cancelled before onDestroyView
 * runs, never firing outside that window.
 */
class CalendarFragment : BaseFragment(0) {

    /**
     * activityViewModels scopes the view model to the host activity, so its state survives
     * recreation of this fragment's view.
     */
    val viewModel: CalendarViewModel by activityViewModels()
    var binding: ActivityCalendarFragmentBinding? = null
    /**
     * setup() centres the month range on this value, and the month scroll listener later
     * overwrites it. The range stays as it was when setup ran.
     */
    private var currentMonth = YearMonth.now()
    /**
     * The collector replaces the whole map on each emission. Keys carry a time of day, so lookups
     * match by calendar day through findMoonPhaseForDate.
     */
    var moonPhasesByDate: MutableMap<Date, MoonPhase> = mutableMapOf()
    // The selected day is the view model's (day clicks, arrows and month scrolls share it)
    var selectedDate: LocalDate?
        get() = viewModel.selectedDate.value
        set(value) { viewModel.selectedDate.value = value }
    /**
     * The selected day's position in its month (MonthDate at first).
     */
    var startIndex: DayPosition? = DayPosition.MonthDate
    /**
     * This is fixed when the fragment is created, so a screen left open past midnight still jumps
     * to the old month.
     */
    val today = LocalDate.now()
    var events: List<CalendarEvent> = emptyList()
    var eventsByDate = mutableMapOf<LocalDate, CalendarEvent>()
    /**
     * lazy defers requireContext() until first use, which must happen while the fragment is
     * attached.
     */
    private val notificationManager by lazy {
        NotificationManagerCompat.from(requireContext())
    }
    /**
     * registerForActivityResult must be called before the fragment is created, hence a property
     * initializer. A denial shows the dialog, and a grant does nothing here.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                showNotificationsDisabledDialog()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = ActivityCalendarFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops view references while the fragment itself may stay alive on the back stack.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val hideBottomNav = (activity as? AppCompatActivity)
            ?.findViewById<View>(R.id.hideBottomNav)
        // Hides the activity's chrome while paused. onResume shows it again, so the two calls must
        // stay paired.
        hideBottomNav?.visibility = View.GONE

        val hideTitleBar = (activity as? AppCompatActivity)
            ?.findViewById<TextView>(R.id.hideTitleBar)
        hideTitleBar?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        val hideBottomNav = (activity as? AppCompatActivity)
            ?.findViewById<View>(R.id.hideBottomNav)
        hideBottomNav?.visibility = View.VISIBLE

        val hideTitleBar = (activity as? AppCompatActivity)
            ?.findViewById<TextView>(R.id.hideTitleBar)
        hideTitleBar?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view creation is logged to the crash reporter as a breadcrumb.
        AppLogger.getInstance().log("CalendarFragment.onViewCreated()")
        // The calendar is set up first: the collectors below redraw it at once (immediate main
        // dispatcher), and a redraw before setup() throws.
        setup()

        // These run on every view creation, so returning from the back stack refetches events and
        // counts another open.
        viewModel.fetchAllEvents()
        viewModel.incrementOpenCounter()
        // The notification-permission prompt on the first and every tenth open
        viewLifecycleOwner.lifecycleScope.launch(block = CalendarPermissionCheck(this))

        val hideBottomNavigation = (activity as? AppCompatActivity)
            ?.findViewById<View>(R.id.bottomNav)
        // This uses a different id from the views toggled in onPause/onResume, so bottomNav stays
        // hidden across resumes.
        hideBottomNavigation?.visibility = View.GONE
        val title = (activity as? AppCompatActivity)
            ?.findViewById<TextView>(R.id.hideTitleBar)
        title?.let {
            it.visibility = View.VISIBLE
            it.text = activity?.getText(R.string.menu_calendar)
        }

        // Acts as a one-shot trigger. Resetting to false re-dispatches to this observer, and the
        // if skips that second call, so phases are fetched once per true.
        viewModel.isCalendarVisible.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewModel.fetchMoonPhases()
                viewModel.isCalendarVisible.value = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.moonPhasesByDate.collect { dateMoonPhase ->
                moonPhasesByDate = dateMoonPhase.toMutableMap()
                // The first collector stores the phases for findMoonPhaseForDate and the day
                // binder, then redraws every cell.
                binding!!.calendarView.notifyCalendarChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog is shown before the view model is told it was handled, so each true
            // emission produces one dialog.
            viewModel.showAlertDialog.collect { show ->
                if (show) {
                    showNotificationsDisabledDialog()
                    viewModel.onAlertDialogDismissed()
                }
            }
        }

        // Each emission replaces the whole event list and triggers a full redraw.
        viewModel.eventsInRange.observe(viewLifecycleOwner) { eventsInRange ->
            events = eventsInRange
            binding!!.calendarView.notifyCalendarChanged()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Receives the true set by onNotificationsEnabled. clearLaunchEvent is called after
            // the navigation attempt, even when no phase was found.
            viewModel.launchAsDialog.collect { launch ->
                if (launch) {
                    openCustomNotification()
                    viewModel.clearLaunchEvent()
                }
            }
        }

        // load() runs in its own coroutine so that its suspension does not delay the collectors
        // launched above.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.load()
        }

        // Observe the selectedEvent from the ViewModel
        viewModel.selectedEvent.observe(viewLifecycleOwner) {
            binding?.calendarView?.notifyCalendarChanged()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewModelState.collect { viewModelState ->
                val calendarDayText = viewModelState.themeAppTypeData.calendarDayText
                // This theme colour overrides the soft_white that setup() set on the same text,
                // once viewModelState emits.
                binding!!.calendarNav.monthYearText.setTextColor(
                    requireContext().getColor(
                        calendarDayText,
                    )
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.starting.collect { starting ->
                if (!starting) return@collect
                // A true emission discards the date-to-event map. A false emission leaves it
                // untouched.
                eventsByDate = mutableMapOf()
            }
        }

        // Set up the calendar day binder
        binding!!.calendarView.dayBinder = FragmentProviderLambda(this)

        // Set up the calendar month header binder
        binding!!.calendarView.monthHeaderBinder = MultiplexedHolder(this)

        // Add listeners for the calendar
        binding!!.calendarNav.monthYearText.setOnClickListener {
            // Jumps without animation to the month of the fragment's creation-time today.
            binding!!.calendarView.scrollToMonth(today.yearMonth)
        }
        binding!!.calendarNav.buttonPrevious.setOnClickListener {
            // Steps are relative to the first visible month. If none is laid out yet, the tap does
            // nothing.
            binding!!.calendarView.findFirstVisibleMonth()?.let {
                binding!!.calendarView.smoothScrollToMonth(it.yearMonth.previousMonth)
            }
        }

        binding!!.calendarNav.buttonNext.setOnClickListener {
            binding!!.calendarView.findFirstVisibleMonth()?.let {
                binding!!.calendarView.smoothScrollToMonth(it.yearMonth.nextMonth)
            }
        }

        // The selected day's reminder (a phase day's custom reminder) and its note
        binding!!.calendarNav.reminderButton.setOnClickListener(CalendarClickListener(this, 1))
        binding!!.calendarNav.noteButton.setOnClickListener { findNavController().navigate(R.id.calendarEventFragment) }

        // Every settled month selects its own first day and loads that day's event. For example,
        // scrolling one month forward selects day 1 of the new month, replacing any day picked
        // earlier.
        binding!!.calendarView.monthScrollListener = { month ->
            currentMonth = month.yearMonth
            val firstDay = currentMonth.atDay(1)
            selectedDate = firstDay
            viewModel.fetchSelectedEvent(firstDay)
        }

        // This is a second collector on the same flow that only redraws, so each emission redraws
        // the calendar twice.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.moonPhasesByDate.collect {
                binding!!.calendarView.notifyCalendarChanged()
            }
        }
    }

    /**
     * Called before any notifyCalendarChanged, since the calendar view needs its month range
     * first.
     */
    private fun setup() {
        // Define the range of months to show
        val firstMonth = currentMonth.minusMonths(10)
        // With currentMonth as M, the range runs from M−10 to M+10, which is 21 months. Scrolling
        // stops at those ends.
        val lastMonth = currentMonth.plusMonths(10)
        // Week start follows the device locale, for example Sunday in a US locale and Monday in
        // most European ones.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

        // Setup the calendar view with range of months and the first day of the week
        binding!!.calendarView.setup(firstMonth, lastMonth, firstDayOfWeek)

        // Scroll to the current month
        binding!!.calendarView.scrollToMonth(currentMonth)
        // These fixed colours are the initial look. Later theme and font collectors override parts
        // of it.
        binding!!.calendarNav.layout.setBackgroundResource(R.drawable.calendar_nav_selected)
        binding!!.calendarNav.yearText.setTextColor(requireContext().getColor(R.color.soft_white))
        binding!!.calendarNav.monthText.setTextColor(requireContext().getColor(R.color.soft_white))
        binding!!.calendarNav.view.setBackgroundColor(requireContext().getColor(R.color.soft_white))
        binding!!.calendarNav.monthYearText.setTextColor(requireContext().getColor(R.color.soft_white))
        binding!!.calendarNav.monthYearText.setHintTextColor(requireContext().getColor(R.color.alt_text_color))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.usePrimaryFont.collect {
                // Picks the typeface on each emission, so a font preference change applies live.
                val typeface = if (it) {
                    resources.getFont(R.font.cardo)
                } else {
                    resources.getFont(R.font.comfortaa)
                }
                binding!!.calendarNav.monthYearText.typeface = typeface
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadAndUpdateDisplay()
        }
        binding!!.calendarNav.navigateCalendarNext.setOnClickListener {
            // Move to the next day
            selectedDate = selectedDate?.plusDays(1)
            binding!!.calendarView.notifyCalendarChanged()
        }
        binding!!.calendarNav.navigateCalendarPrevious.setOnClickListener {
            // Move to the previous day
            selectedDate = selectedDate?.minusDays(1)
            binding!!.calendarView.notifyCalendarChanged()
        }
    }

    /**
     * Linear scan over the map, comparing year and day-of-year in the default time zone, so times
     * of day are ignored. It returns the map's own key rather than targetDate. If several keys
     * share the day, whichever comes first in iteration order wins.
     */
    fun findMoonPhaseForDate(targetDate: Date): Pair<Date, MoonPhase>? {
        // Convert the target date to a Calendar instance for easy comparison
        val targetCalendar = Calendar.getInstance().apply {
            time = targetDate
        }

        // Create a calendar to compare with each key in the map
        val moonPhaseCalendar = Calendar.getInstance()

        // Iterate through the moonPhasesByDate map
        for ((date, moonPhase) in moonPhasesByDate) {
            // Set the time of the moonPhaseCalendar to the current date in the map
            moonPhaseCalendar.time = date

            // Check if the year and day of year match
            if (targetCalendar.get(Calendar.DAY_OF_YEAR) == moonPhaseCalendar.get(Calendar.DAY_OF_YEAR) &&
                targetCalendar.get(Calendar.YEAR) == moonPhaseCalendar.get(Calendar.YEAR)
            ) {
                return Pair(date, moonPhase) // Return the matching key (date) and value (MoonPhase)
            }
        }

        // Return null if no matching MoonPhase is found
        return null
    }

    fun openCustomNotification() {
        val localDate = selectedDate
        if (localDate != null) {
            // The date string is formatted with CalendarEvent's database formatter and passed
            // along for the destination.
            val calendarEventDate = CalendarEvent.dbDateFormatter.format(localDate)
            // Midnight of the selected day in the device zone, used only as the key for the
            // day-based phase lookup.
            val date = Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant())
            val moonPhase = findMoonPhaseForDate(date)

            // A day without a moon phase ends here, with no navigation and no feedback.
            moonPhase?.let { (moonPhaseDate, phase) ->
                val bundle = bundleOf(
                    "type" to MoreType.CUSTOM_NOTIFICATION,
                    "moonPhase" to phase,
                    "moonPhaseDate" to moonPhaseDate,
                    "calendarEventDate" to calendarEventDate
                )
                findNavController().navigateSafely(
                    R.id.moreListFragment,
                    R.id.notificationListFragment,
                    bundle
                )
            }
        }
    }

    // A day click (ChoiceClickListener mode 1): selects a day of the shown month and redraws it and the old one
    fun selectDay(viewHolder: CalendarDayViewHolder) {
        // In-dates and out-dates from neighbouring months are ignored, so only days inside the
        // shown month can be chosen.
        if (viewHolder.day.position == DayPosition.MonthDate) {
            // The old date and position are read before the view model hears of the new day, so
            // the previous cell can still be redrawn afterwards.
            val oldDate = selectedDate
            val oldPosition = startIndex
            viewModel.fetchSelectedEvent(viewHolder.day.date)
            startIndex = viewHolder.day.position
            // notifyDateChanged rebinds only the given cells, which is cheaper than a full
            // notifyCalendarChanged.
            binding!!.calendarView.notifyDateChanged(viewHolder.day.date, viewHolder.day.position)
            if (oldDate != null && oldPosition != null) {
                binding!!.calendarView.notifyDateChanged(oldDate, oldPosition)
            }
        }
    }

    // The reminder control with notifications on: the selected phase day's custom reminder opens
    fun onNotificationsEnabled() {
        // Setting this to true wakes the launchAsDialog collector in onViewCreated, which calls
        // openCustomNotification.
        viewModel.launchAsDialog.value = true
    }

    fun showNotificationsDisabledDialog() {
        // The positive click only dismisses the dialog, and no negative button is shown.
        requireContext().showAlertDialog(
            getString(R.string.oops),
            getString(R.string.please_enable_notifications),
            getString(R.string.ok_button),
            null,
            onPositiveClick = {},
            onNegativeClick = null
        )
    }

    companion object {
        // Returns the sign starting on the given date, or else the one with the latest start before it
        @JvmStatic
        fun findZodiacSignForDate(
            zodiacStartDates: Map<Instant, ZodiacSign>,
            date: LocalDate
        ): ZodiacSign? {
            // For starts on day 10 and day 40 of a year, asking for day 25 yields day 10's sign.
            // Asking for day 5 yields null. An empty map also yields null.
            var closestStart: Instant? = null
            for (start in zodiacStartDates.keys) {
                // Each start instant becomes a calendar day in the device zone before comparing,
                // so the result can differ between time zones.
                val startDate = start.atZone(ZoneId.systemDefault()).toLocalDate()
                val comparison = startDate.compareTo(date)
                if (comparison == 0) {
                    // An exact day match returns at once without scanning the remaining keys.
                    return zodiacStartDates[start]
                }
                if (comparison < 0 && (closestStart == null ||
                            startDate.isAfter(closestStart.atZone(ZoneId.systemDefault()).toLocalDate()))
                ) {
                    closestStart = start
                }
            }
            return closestStart?.let { zodiacStartDates[it] }
        }
    }
}
