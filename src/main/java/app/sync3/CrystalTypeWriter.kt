/*
 * Builds a write-transaction function that inserts one crystal reference into one of three Realm
 * collections, chosen by an integer type and tagged with the signed-in user's id as partition.
 */
package app.sync3

import io.realm.kotlin.mongodb.User as AppUser
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import io.realm.kotlin.MutableRealm

// type 0 stores a favourite, 1 an owned crystal, anything else a wished one
class CrystalTypeWriter(
    private val appUserE: AppUser,
    private val id: String,
    private val type: Int
) : (MutableRealm) -> Any? {
    /**
     * Each call inserts a new object; there is no lookup for an existing crystalId first, so
     * repeated calls are not merged here.
     */
    override fun invoke(realm: MutableRealm): Any? = when (type) {
        0 -> realm.copyToRealm(FavouriteCrystal().apply {
            _partition = appUserE.id
            crystalId = id
        })

        1 -> realm.copyToRealm(OwnedCrystal().apply {
            _partition = appUserE.id
            crystalId = id
        })

        else -> realm.copyToRealm(
            WishCrystal().apply {
                _partition = appUserE.id
                crystalId = id
            })
    }
}
