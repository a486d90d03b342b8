/*
 * A Realm write-transaction body. It copies a ReminderOffset's label into one of the four
 * moon-phase notification time fields of the first stored NotificationPreferences, and kind
 * selects which field.
 */
package app.notifications

import app.crystals.ReminderOffset
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import io.realm.kotlin.MutableRealm

class NotificationTimeWriter(private val ReminderOffset: ReminderOffset, private val kind: Int) : (MutableRealm) -> Unit {
    /**
     * Any kind outside 0 to 6, negatives included, reaches the else branch and sets the new-moon
     * time. Calling first() on an empty result throws, so a NotificationPreferences object must
     * exist before this write runs.
     */
    override fun invoke(write: MutableRealm) {
        // Kinds 4 to 7 set the same fields as kinds 0 to 3.
        when (kind) {
            0 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().firstQuarterNotificationTime = ReminderOffset.label
            1 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().fullMoonNotificationTime = ReminderOffset.label
            2 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().lastQuarterNotificationTime = ReminderOffset.label
            3 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().newMoonNotificationTime = ReminderOffset.label
            4 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().firstQuarterNotificationTime = ReminderOffset.label
            5 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().fullMoonNotificationTime = ReminderOffset.label
            6 -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().lastQuarterNotificationTime = ReminderOffset.label
            else -> write.query(NotificationPreferences::class, "TRUEPREDICATE").find().first().newMoonNotificationTime = ReminderOffset.label
        }
    }
}
