package app.notifications

import app.realm.RealmManager
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * Every variant, listed or not, yields the same manager realm.
 */
class RealmStore(realmManager: RealmManager, variant: Int) {
    // Every variant reads the same realm from the manager.
    val realm: io.realm.kotlin.Realm = when (variant) {
        1 -> realmManager.getRealm()
        2 -> realmManager.getRealm()
        else -> realmManager.getRealm()
    }

    /** The local notification with this id, then each change; its value is null while none exists. */
    @Suppress("UNCHECKED_CAST")
    fun getNotification(notificationId: Int): Flow<CollectionResult<Notification?>> =
        flow<Any?> { NotificationByIdFlowCollector(this@RealmStore, notificationId).collectInto(this) }
            .map { it as CollectionResult<Notification?> }

    suspend fun saveNotification(notificationId: Int, channelId: String, title: String, content: String, date: Date) {
        realm.write(NotificationUpsertLambda(notificationId, channelId, title, content, date))
    }

    suspend fun upsertNotification(notificationId: Int, notification: Notification) {
        realm.write(NotificationSyncLambda(notificationId, notification))
    }
}
