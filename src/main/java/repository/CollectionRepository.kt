/*
 * Serves the user's collection as flows over the given RealmManager. Each list getter checks the
 * sign-in state at the moment it is called and then builds either the sync or the local data
 * source for that list. A flow that has already been obtained keeps its source even if the user
 * later signs in or out.
 */
package repository

import app.common.AppSettings
import app.data.local.LocalFavouriteCrystalsDataSource
import app.data.local.LocalOwnedCrystalsDataSource
import app.data.local.LocalWishCrystalsDataSource
import app.data.sync.SyncFavouriteCrystalDSImpl
import app.data.sync.SyncOwnedCrystalDSImpl
import app.data.sync.SyncWishCrystalDSImpl
import app.realm.RealmManager
import app.sync.SyncNotifPrefsDataSource
import app.sync3.allCrystalsFlowSuspend
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's collection: custom crystals (synced realm) and the favourite, owned and wish lists,
 * from the synced realm when signed in, else the local one.
 */
class CollectionRepository(private val realmManager: RealmManager) {
    /**
     * Built over the same realm manager; every getter asks it whether a user is signed in.
     */
    private val session = AppSettings(realmManager)

    /**
     * Each collection of this flow runs allCrystalsFlowSuspend again over a new
     * SyncNotifPrefsDataSource.
     */
    fun getCustomCrystals(): Flow<CollectionResult<List<CustomCrystal>>> =
        flow { allCrystalsFlowSuspend(SyncNotifPrefsDataSource(realmManager)) }

    /** Favourite crystals. */
    fun getUserCollectionsIds(): Flow<List<FavouriteCrystal>> =
        if (session.isSignedIn() != null) SyncFavouriteCrystalDSImpl(realmManager).getAll()
        else LocalFavouriteCrystalsDataSource(realmManager).getAll()

    /** Owned crystals. */
    fun getSharedCollections(): Flow<List<OwnedCrystal>> =
        if (session.isSignedIn() != null) SyncOwnedCrystalDSImpl(realmManager).getAll()
        else LocalOwnedCrystalsDataSource(realmManager).getAll()

    /** Wish-list crystals. */
    fun getFavoriteFlow(): Flow<List<WishCrystal>> =
        if (session.isSignedIn() != null) SyncWishCrystalDSImpl(realmManager).getAll()
        else LocalWishCrystalsDataSource(realmManager).getAll()
}
