/*
 * Inserts or updates a Notification keyed by notificationId inside a Realm write transaction. An
 * existing match has its channel, title, content and date replaced in place; otherwise a new
 * Notification is created with the user's id as partition and copied into the realm. Dates are
 * converted from java.util.Date to RealmInstant at whole-second precision.
 */
package app.sync3

import io.realm.kotlin.mongodb.User as AppUser
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import java.util.Date

class UpsertNotificationWriter(
    private val id: Int,
    private val channelId: String,
    private val title: String,
    private val content: String,
    private val date: Date,
    private val appUserE: AppUser,
) : (MutableRealm) -> Any? {
    override fun invoke(realm: MutableRealm): Any? {
        return realm.query<Notification>("notificationId == $0", id)
            .first()
            .find()
            ?.let { existing ->
                existing.apply {
                    this.channelId = this@UpsertNotificationWriter.channelId
                    this.title = this@UpsertNotificationWriter.title
                    this.content = this@UpsertNotificationWriter.content
                    // RealmInstant.from takes seconds and nanoseconds; passing 0 nanoseconds drops
                    // the fraction, so a Date 1.750 s after the epoch is stored as exactly 1 s.
                    this.date =
                        RealmInstant.from(
                            this@UpsertNotificationWriter.date.toInstant().epochSecond,
                            0,
                        )
                }
                // Unit makes the update path return nothing, so only an insert hands back the
                // managed copy.
                Unit
            } ?: realm.copyToRealm(
            Notification().apply {
                _partition = appUserE.id
                // The new object stores the lookup id, so a later upsert with the same id finds
                // and updates it instead of inserting again.
                notificationId = id
                this.channelId = this@UpsertNotificationWriter.channelId
                this.title = this@UpsertNotificationWriter.title
                this.content = this@UpsertNotificationWriter.content
                // Same whole-second conversion as the update path, so inserted and updated dates
                // are stored at the same precision.
                this.date = RealmInstant.from(this@UpsertNotificationWriter.date.toInstant().epochSecond, 0)
            },
        )
    }
}
