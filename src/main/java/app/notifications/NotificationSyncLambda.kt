/*
 * Serves as a Realm write block with two jobs, chosen by the constructor that built it. The
 * (index, Notification) form upserts the Notification keyed by index, copying channelId, title,
 * content and date. The (String, index) form sets defaultImageIndex on the CustomCrystal whose _id
 * is that string.
 */
package app.notifications

import io.realm.kotlin.MutableRealm
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.Notification
import org.mongodb.kbson.BsonObjectId

internal class NotificationSyncLambda : Function1<MutableRealm, Any?> {
    /**
     * Set to 0 by the Notification constructor and to 1 by the String one; no other value is
     * possible.
     */
    private val kind: Int
    private val value: Any
    /**
     * Kind 0 reads it as the notificationId to look up, and kind 1 reads it as the image index to
     * store.
     */
    private val index: Int

    constructor(index: Int, item: Notification) : super() {
        this.kind = 0
        this.index = index
        this.value = item
    }

    constructor(item: String, index: Int) : super() {
        this.kind = 1
        this.value = item
        this.index = index
    }

    override fun invoke(write: MutableRealm): Any? {
        // Kind 0 returns from invoke inside its branch, with Unit or the managed copy; only kind 1
        // reaches the final return Unit.
        when (this.kind) {
            0 -> return run {
                val existingItem: Notification? = write.query(
                    Notification::class,
                    "notificationId == ${"$"}0",
                    this.index
                ).first().find()
                // The cast holds because only the kind 0 constructor stores a Notification in
                // value.
                val newItem = value as Notification

                existingItem?.let {
                    existingItem.apply {
                        channelId = newItem.channelId
                        title = newItem.title
                        content = newItem.content
                        date = newItem.date
                    }
                    Unit
                } ?: run {
                    val notification = Notification().apply {
                        this.notificationId = newItem.notificationId
                        this.channelId = newItem.channelId
                        this.title = newItem.title
                        this.content = newItem.content
                        this.date = newItem.date
                    }
                    write.copyToRealm(notification, io.realm.kotlin.UpdatePolicy.ALL)
                }
            }

            else -> run {
                val crystalObjectId: CustomCrystal? = write.query(
                    CustomCrystal::class,
                    "_id == ${"$"}0",
                    BsonObjectId(value as String)
                ).first().find()

                // A missing crystal leaves everything unchanged.
                crystalObjectId?.defaultImageIndex = this.index
            }
        }
        return Unit
    }
}
