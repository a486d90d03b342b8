/*
 * Exposes the synced realm's owned crystals as a typed flow: OwnedCrystalsGetAll emits into the
 * builder's collector and each value is cast to a list.
 */
package app.data.sync

import app.realm.RealmManager
import app.sync.RealmSignOut
import app.sync3.OwnedCrystalsGetAll
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All owned crystals in the synced realm, then each change. */
class SyncOwnedCrystalDSImpl(private val realmManager: RealmManager) {
    /**
     * RealmSignOut is built per collection; a null or non-list emission makes collection throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<OwnedCrystal>> =
        flow<Any?> { OwnedCrystalsGetAll(RealmSignOut(realmManager)).invoke(this) }.map { it as List<OwnedCrystal> }
}
