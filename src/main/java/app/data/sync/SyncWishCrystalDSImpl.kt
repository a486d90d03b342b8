/*
 * Exposes the synced realm's wishlist crystals as a typed flow: WishCrystalsGetAll, over a
 * SyncUserDataSource, emits into the builder's collector and each value is cast to a list.
 */
package app.data.sync

import app.realm.RealmManager
import app.sync.SyncUserDataSource
import app.sync3.WishCrystalsGetAll
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All wishlist crystals in the synced realm, then each change. */
class SyncWishCrystalDSImpl(private val realmManager: RealmManager) {
    /**
     * The data source is built per collection; a null or non-list value throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<WishCrystal>> =
        flow<Any?> { WishCrystalsGetAll(SyncUserDataSource(realmManager)).invoke(this) }.map { it as List<WishCrystal> }
}
