/*
 * Exposes the local realm's notifications as a typed flow: a collector over RealmStore emits into
 * the builder's collector and each value is cast to a result of notifications.
 */
package app.data.local

import app.notifications.AllNotificationsFlowCollector
import app.notifications.RealmStore
import app.realm.RealmManager
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All scheduled notifications in the local realm, then each change. */
class LocalNotificationsDataSource(private val realmManager: RealmManager) {
    /**
     * Only the outer CollectionResult type is checked at runtime; a null or other value makes
     * collection throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<CollectionResult<List<Notification>>> =
        flow<Any?> { AllNotificationsFlowCollector(RealmStore(realmManager, 0)).collectInto(this) }
            .map { it as CollectionResult<List<Notification>> }
}
