/*
 * Looks up the stored default reminder for one moon phase. It takes the notification preferences,
 * picks that phase's stored label and turns it into a ReminderOffset through reminderOffsetOf.
 */
package moon

import app.crystals.ReminderOffset
import app.crystals.reminderOffsetOf
import app.moonphase.MoonPhaseHandlers
import com.norlanor.norlanor.domain.models.MoonPhase
import kotlinx.coroutines.flow.first

/** The default reminder offset stored for each moon phase (NotificationPreferences). */
class MoonCalendarSource(val moonPhaseHandlers: MoonPhaseHandlers) {

    /** NONE while no preferences are stored. */
    suspend fun getNotificationTime(moonPhase: MoonPhase): ReminderOffset {
        // first() reads a single snapshot, so preference changes made later are not seen by this
        // call.
        val preferences = moonPhaseHandlers.notificationPreferences().first() ?: return ReminderOffset.NONE
        return reminderOffsetOf(
            when (moonPhase) {
                MoonPhase.NEW_MOON -> preferences.newMoonNotificationTime
                MoonPhase.FIRST_QUARTER -> preferences.firstQuarterNotificationTime
                MoonPhase.FULL_MOON -> preferences.fullMoonNotificationTime
                MoonPhase.LAST_QUARTER -> preferences.lastQuarterNotificationTime
            }
        )
    }
}
