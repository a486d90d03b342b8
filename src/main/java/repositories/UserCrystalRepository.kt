/*
 * Manages one of the user's three crystal lists, chosen by type. The sign-in state is read again
 * on every call to decide between synced and local storage. getAll hands off to
 * CollectionRepository over the current realm manager. find scans that list for an id. add writes
 * an entry only when find reports the id absent, and remove deletes by id.
 */
package repositories

import app.common.AppSettings
import app.common.PreferencesProvider
import app.sync3.CrystalTypeWriter
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import io.realm.kotlin.MutableRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass
import repository.CollectionRepository

/**
 * The user's crystal lists by crystal id: type 0 favourites, 1 owned, else wishlist (as
 * CrystalTypeWriter). Signed-in users keep them in the synced realm (with their partition), everyone
 * else in the local realm.
 */
class UserCrystalRepository(val sources: PreferencesProvider, val type: Int) {
    /**
     * Both getters are evaluated on each use, so signing in or out between calls changes which
     * realm the next call uses.
     */
    private val manager get() = (sources.appSettings as AppSettings).realmManager

    private val signedIn get() = (sources.appSettings as AppSettings).isSignedIn() != null

    /**
     * The realm class that remove queries; it uses the same type mapping as add and idOf.
     */
    private val model: KClass<out io.realm.kotlin.types.RealmObject>
        get() = when (type) {
            0 -> FavouriteCrystal::class
            1 -> OwnedCrystal::class
            else -> WishCrystal::class
        }

    /** The whole list, then each change. */
    fun getAll(): Flow<List<Any>> = with(CollectionRepository(manager)) {
        when (type) {
            0 -> getUserCollectionsIds()
            1 -> getSharedCollections()
            else -> getFavoriteFlow()
        }
    }

    /** Whether the list holds this crystal, then each change. */
    fun find(crystalId: String): Flow<Boolean> = getAll().map { list -> list.any { idOf(it) == crystalId } }

    suspend fun add(crystalId: String) {
        // This check keeps the list from holding one crystal twice: adding an id that is already
        // present returns without writing.
        if (find(crystalId).first()) return
        val user = manager.realmApp.currentUser
        // A signed-in state with no current Realm user falls through to the local realm.
        if (signedIn && user != null) {
            // When syncedRealm is null, the write is skipped.
            manager.syncedRealm?.write(CrystalTypeWriter(user, crystalId, type))
        } else {
            manager.getRealm().write {
                copyToRealm(
                    when (type) {
                        0 -> FavouriteCrystal().apply { this.crystalId = crystalId }
                        1 -> OwnedCrystal().apply { this.crystalId = crystalId }
                        else -> WishCrystal().apply { this.crystalId = crystalId }
                    }
                )
            }
        }
    }

    suspend fun remove(crystalId: String) {
        // The query deletes every entry with that id, and an id with no entry deletes nothing.
        val delete: MutableRealm.() -> Unit = { delete(query(model, "crystalId == $0", crystalId).find()) }
        if (signedIn) manager.syncedRealm?.write(delete) else manager.getRealm().write(delete)
    }

    /**
     * Any item that is not a favourite or owned crystal is cast to WishCrystal, matching the else
     * branch of getAll.
     */
    private fun idOf(item: Any): String = when (item) {
        is FavouriteCrystal -> item.crystalId
        is OwnedCrystal -> item.crystalId
        else -> (item as WishCrystal).crystalId
    }
}
