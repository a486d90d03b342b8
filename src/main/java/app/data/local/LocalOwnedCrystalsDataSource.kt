/*
 * Exposes the local realm's owned crystals as a typed flow: OwnedCrystalsCollector emits into the
 * builder's collector and each value is cast to a list.
 */
package app.data.local

import app.realm.RealmManager
import app.notifications.OwnedCrystalsCollector
import app.notifications.RealmDataSource
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All owned crystals in the local realm, then each change. */
class LocalOwnedCrystalsDataSource(private val realmManager: RealmManager) {
    /**
     * A new RealmDataSource is built per collection; a null or non-list value makes collection
     * throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<OwnedCrystal>> =
        flow<Any?> { OwnedCrystalsCollector(RealmDataSource(realmManager, 0)).collect(this) }.map { it as List<OwnedCrystal> }
}
