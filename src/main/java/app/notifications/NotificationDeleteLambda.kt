package app.notifications

import io.realm.kotlin.MutableRealm as s_2
import com.norlanor.norlanor.domain.models.userdata.Notification

internal class NotificationDeleteLambda(
    private val notificationId: Int,
    private val kind: Int,
) : Function1<s_2, Unit> {
    /**
     * Both kinds run the same query and delete, so kind has no effect on the outcome.
     */
    override fun invoke(p1: s_2) {
        when (kind) {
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
