/*
 * Runs inside a Realm write transaction: it looks up a Notification by the given id and overwrites
 * its channel, title, content and date from the source object, or, when none matches, inserts a
 * new copy tagged with the signed-in user's id as partition.
 */
package app.sync3

import io.realm.kotlin.mongodb.User as AppUser
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

class CopyNotificationWriter(
    private val id: Int,
    private val source: Notification,
    private val appUserE: AppUser,
) : (MutableRealm) -> Any? {
    override fun invoke(realm: MutableRealm): Any? {
        return realm.query<Notification>("notificationId == $0", id).first().find()
            ?.let { existing ->
                existing.apply {
                    channelId = source.channelId
                    title = source.title
                    content = source.content
                    date = source.date
                }
                // The update branch yields Unit, so the caller gets the managed object back only
                // when a new Notification was inserted.
                Unit
            } ?: realm.copyToRealm(
            Notification().apply {
                _partition = appUserE.id
                notificationId = source.notificationId
                channelId = source.channelId
                title = source.title
                content = source.content
                date = source.date
            },
        )
    }
}
