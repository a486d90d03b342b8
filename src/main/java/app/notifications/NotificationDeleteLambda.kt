/*
 * Deletes stored Notifications by notificationId when passed as a Realm write block.
 */
package app.notifications

import io.realm.kotlin.MutableRealm
import com.norlanor.norlanor.domain.models.userdata.Notification

internal class NotificationDeleteLambda(
    private val notificationId: Int,
    private val kind: Int,
) : Function1<MutableRealm, Unit> {
    override fun invoke(p1: MutableRealm) {
        // Both branches run the same query and delete, so kind does not change the outcome.
        when (kind) {
            // There is no first() here: the delete takes the whole query, removing every
            // Notification with this id, and nothing if none match.
            0 -> run { val foundInstance = p1.query(
                Notification::class,
                "notificationId == ${"$"}0",
                notificationId
            )
            p1.delete(foundInstance) }
            else -> run { val foundInstance = p1.query(
                Notification::class,
                "notificationId == ${"$"}0",
                notificationId
            )
            p1.delete(foundInstance) }
        }
    }
}
