/*
 * Exposes the local realm's favourite crystals as a typed flow: a collector built on
 * RealmDataSource emits into the builder's collector, and each value is cast to a list.
 */
package app.data.local

import app.realm.RealmManager
import app.notifications.AllFavouriteCrystalsFlowCollector
import app.notifications.RealmDataSource
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All favourite crystals in the local realm, then each change. */
class LocalFavouriteCrystalsDataSource(private val realmManager: RealmManager) {
    /**
     * The RealmDataSource is created anew on every collection; a null or non-list emission throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<FavouriteCrystal>> =
        flow<Any?> { AllFavouriteCrystalsFlowCollector(RealmDataSource(realmManager, 0)).collectInto(this) }.map { it as List<FavouriteCrystal> }
}
