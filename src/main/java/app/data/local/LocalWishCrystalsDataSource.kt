/*
 * Exposes the local realm's wishlist crystals as a typed flow: allWishCrystalsFlow emits into the
 * builder's collector and each value is cast to a list.
 */
package app.data.local

import app.realm.RealmManager
import app.notifications.RealmStore
import app.notifications.allWishCrystalsFlow
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All wishlist crystals in the local realm, then each change. */
class LocalWishCrystalsDataSource(private val realmManager: RealmManager) {
    /**
     * RealmStore is built anew per collection; a null or non-list emission throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<WishCrystal>> =
        flow<Any?> { allWishCrystalsFlow(this, RealmStore(realmManager, 0)) }.map { it as List<WishCrystal> }
}
