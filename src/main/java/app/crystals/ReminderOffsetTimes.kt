package app.crystals

import java.time.Duration

/** How long before the event a reminder with this offset fires; null for NONE (no reminder). */
fun ReminderOffset.leadTime(): Duration? = when (this) {
    ReminderOffset.NONE -> null
    ReminderOffset.AT_TIME_OF_EVENT -> Duration.ZERO
    ReminderOffset.FIVE_MINUTES_BEFORE -> Duration.ofMinutes(5)
    ReminderOffset.TEN_MINUTES_BEFORE -> Duration.ofMinutes(10)
    ReminderOffset.FIFTEEN_MINUTES_BEFORE -> Duration.ofMinutes(15)
    ReminderOffset.THIRTY_MINUTES_BEFORE -> Duration.ofMinutes(30)
    ReminderOffset.ONE_HOUR_BEFORE -> Duration.ofHours(1)
    ReminderOffset.TWO_HOURS_BEFORE -> Duration.ofHours(2)
    ReminderOffset.ONE_DAY_BEFORE -> Duration.ofDays(1)
    ReminderOffset.TWO_DAYS_BEFORE -> Duration.ofDays(2)
    ReminderOffset.ONE_WEEK_BEFORE -> Duration.ofDays(7)
}

/** The offset stored under this label (as NotificationPreferences keeps it); NONE for an unknown one. */
fun reminderOffsetOf(label: String): ReminderOffset =
    ReminderOffset.values().firstOrNull { it.label == label } ?: ReminderOffset.NONE
