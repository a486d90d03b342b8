/*
 * Upserts the Notification with the given notificationId when used as a Realm write block: an
 * existing row is updated in place, and otherwise a new one is built and copied in.
 */
package app.notifications

import io.realm.kotlin.MutableRealm
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.types.RealmInstant
import java.util.Date

internal class NotificationUpsertLambda(
    private val notificationId: Int,
    private val channelId: String,
    private val title: String,
    private val content: String,
    private val date: Date,
) : Function1<MutableRealm, Any?> {
    override fun invoke(p1: MutableRealm): Any? {
        val existingNotification: Notification? = p1.query(
            Notification::class,
            "notificationId == \$0",
            notificationId
        ).first().find()
        // Only whole seconds are kept: a Date of 1500 ms becomes RealmInstant(1, 0), dropping 500
        // ms.
        val currentDate = RealmInstant.from(date.toInstant().epochSecond, 0)

        // Returns Unit after an update and the managed copy after an insert.
        return if (existingNotification != null) {
            existingNotification.channelId = channelId
            existingNotification.title = title
            existingNotification.content = content
            existingNotification.date = currentDate
            Unit
        } else {
            val notification = Notification()
            notification.notificationId = notificationId
            notification.channelId = channelId
            notification.title = title
            notification.content = content
            notification.date = currentDate
            p1.copyToRealm(notification, io.realm.kotlin.UpdatePolicy.ALL)
        }
    }
}
