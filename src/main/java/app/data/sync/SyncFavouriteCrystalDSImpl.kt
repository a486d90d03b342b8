/*
 * Exposes the synced realm's favourite crystals as a typed flow: GetAllFavouriteCrystalsCoroutine
 * emits into the builder's collector and each value is cast to a list.
 */
package app.data.sync

import app.realm.RealmManager
import app.sync.RealmSignOut
import app.sync3.GetAllFavouriteCrystalsCoroutine
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All favourite crystals in the synced realm, then each change. */
class SyncFavouriteCrystalDSImpl(private val realmManager: RealmManager) {
    /**
     * RealmSignOut is created per collection; a null or non-list value makes collection throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<FavouriteCrystal>> =
        flow<Any?> { GetAllFavouriteCrystalsCoroutine(RealmSignOut(realmManager)).invoke(this) }.map { it as List<FavouriteCrystal> }
}
