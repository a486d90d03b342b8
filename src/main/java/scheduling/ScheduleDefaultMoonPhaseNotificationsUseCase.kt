package scheduling

import app.crystals.MoonPhaseCalculator
import app.crystals.Phase
import app.crystals.leadTime
import app.crystals.reminderOffsetOf
import app.moonphase.MoonPhaseHandlers
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlinx.coroutines.flow.first
import notifications.NotificationScheduler
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Schedules the default reminder of each moon phase (NotificationPreferences: an offset label, or
 * "None") before the phase's next date; a phase set to "None" keeps no default reminder.
 */
class ScheduleDefaultMoonPhaseNotificationsUseCase(
    private val notificationScheduler: NotificationScheduler,
    private val repository: MoonPhaseHandlers,
    private val clock: Clock = Clock.systemDefaultZone(),
) {
    suspend operator fun invoke() = execute()

    suspend fun execute() {
        val preferences = repository.notificationPreferences().first() ?: return
        val now = clock.instant()
        for (moonPhase in MoonPhase.values()) {
            val reminderOffset = reminderOffsetOf(preferences.timeFor(moonPhase))
            val notificationId = moonPhase.ordinal + 1
            val leadTime = reminderOffset.leadTime()
            if (leadTime == null) {
                notificationScheduler.cancelNotification(notificationId)
                continue
            }
            // The first date of the phase whose reminder time is still ahead: the lunation around
            // now + lead time has it, or the lunation after it does.
            val reminderFrom = now.plus(leadTime)
            val calculator = MoonPhaseCalculator(reminderFrom.epochSecond.toDouble(), SYNODIC_MONTH)
            val phaseDate = listOf(Phase.values()[moonPhase.ordinal], Phase.values()[moonPhase.ordinal + 4])
                .map { calculator.getPhaseDate(it).toInstant() }
                .firstOrNull { it.isAfter(reminderFrom) } ?: continue
            notificationScheduler.scheduleMoonPhaseNotification(
                LocalDateTime.ofInstant(phaseDate, ZoneId.systemDefault()),
                moonPhase,
                reminderOffset,
                notificationId,
            )
        }
    }

    private fun NotificationPreferences.timeFor(moonPhase: MoonPhase): String = when (moonPhase) {
        MoonPhase.NEW_MOON -> newMoonNotificationTime
        MoonPhase.FIRST_QUARTER -> firstQuarterNotificationTime
        MoonPhase.FULL_MOON -> fullMoonNotificationTime
        MoonPhase.LAST_QUARTER -> lastQuarterNotificationTime
    }

    companion object {
        /** Mean length of a lunation in days. */
        const val SYNODIC_MONTH = 29.530588853
    }
}
