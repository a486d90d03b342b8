/*
 * Exposes the synced realm's notifications as a typed flow: GetAllNotificationsCoroutine, over a
 * SyncUserDataSource, emits into the builder's collector and each value is cast to a result.
 */
package app.data.sync

import app.realm.RealmManager
import app.sync.SyncUserDataSource
import app.sync3.GetAllNotificationsCoroutine
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All scheduled notifications in the synced realm, then each change; a Failure without one. */
class SyncNotificationDSImpl(private val realmManager: RealmManager) {
    /**
     * Only the outer CollectionResult type is checked at runtime; a null or other value makes
     * collection throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<CollectionResult<List<Notification>>> =
        flow<Any?> { GetAllNotificationsCoroutine(SyncUserDataSource(realmManager)).invoke(this) }
            .map { it as CollectionResult<List<Notification>> }
}
