/*
 * Exercises CrystalDetailViewModel under Robolectric against a freshly wiped local realm and
 * purchases configured through StandInStore. It covers toggling a favourite, a built-in crystal's
 * description, the premium gate on owning, owning as a premium user, and deleting a custom crystal
 * with its stored image. Setup points the connectivity check at loopback, resets Firebase,
 * StandInStore and the realm user, then rebuilds the manager and the shared preferences provider.
 * viewModel configures purchases on each build, so entitlements must be set before it is called.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import app.common.AppSettings
import app.common.PreferencesProvider
import app.crystal.sync.SyncOwnedCrystalDataSource
import app.crystals.CollectionStatus
import app.crystals.Crystal
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.notifications.RealmDataSource
import app.purchases.auth.ContextHolder
import app.purchases.auth.RemoteConfigProvider
import app.realm.DatabaseHolder
import app.realm.RealmManager
import app.resources.ResourceLookup
import app.session.ResourceProvider
import app.shared.RealmBootstrap
import app.stats.AppStartRepository
import app.support.DispatchListener
import app.sync.RealmSignOut
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.tokens.AuthTokenStore
import app.uievents.NavigateUpEvent
import auth.ImageSource
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.revenuecat.purchases.StandInStore
import datasource.GsonConverterAdapter
import handlers.AddCrystalHandler
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Credentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper
import repositories.UserCrystalRepository
import repository.CollectionRepository
import resource.DynamicText
import usecases.CustomCrystalUseCase
import util.ValidatorProvider
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrystalDetailViewModelTest {
    private lateinit var manager: RealmManager
    private lateinit var sources: PreferencesProvider
    /**
     * The first enum constant is used for the favourite and owned tests.
     */
    private val crystal = Crystal.values().first()

    @Before
    fun signedOut() = runBlocking {
        // Points the connectivity check at loopback; no listener is bound in this class.
        System.setProperty("norlanor.connectivity.host", "127.0.0.1")
        FirebaseApp.clearInstancesForTest()
        // Clears entitlements such as the premium flag set by paidUserOwnsTheCrystal.
        StandInStore.reset()
        App.create("YOUR_APP_ID").currentUser?.logOut()
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        // Favourites and owned crystals are counted in this local realm, so it must start empty.
        manager.getRealm().write { deleteAll() }
        sources = PreferencesProvider(RealmDataSource(manager, 1), RealmSignOut(manager), AppSettings(manager), 25, false)
    }

    /**
     * Twenty looper drains with 5 ms sleeps, at least about 100 ms, so work posted from other
     * threads gets to run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * The crystalId in SavedStateHandle decides what is shown: a built-in label or a custom
     * record's hex id.
     */
    private fun viewModel(crystalId: String): CrystalDetailViewModel {
        val purchases = PurchasesWrapper(AnalyticsTracker(ContextHolder(ApplicationProvider.getApplicationContext()), 26))
        purchases.configure("user-1")
        val crystals = CustomCrystalUseCase(SyncNotifPrefsDataSource(manager))
        val (favourites, owned, wishes) = (0..2).map { UserCrystalRepository(sources, it) }
        // One notes listener is passed in two constructor positions.
        val notes = DispatchListener(sources, 12)
        return CrystalDetailViewModel(
            crystals, GsonConverterAdapter(), favourites, SyncOwnedCrystalDataSource(sources), wishes, notes, ResourceLookup(9), purchases,
            ResourceProvider(AuthRepository(RealmBootstrap(), AppSettings(manager)), 1), ZodiacMapper(10), null,
            DispatchListener(W.j_2(null, GsonConverterAdapter()), 13), favourites, owned, wishes, ValidatorProvider(10),
            ImageSource(CollectionRepository(manager)), owned, wishes, AddCrystalHandler(RemoteConfigProvider(), "detail_feature"), crystals, notes, null,
            ValidatorProvider(11), ResourceLookup(11),
            AppStartRepository(AuthTokenStore(AnalyticsTracker(DatabaseHolder(ApplicationProvider.getApplicationContext())), 22)), crystals, CollectionRepository(manager), crystals, ZodiacMapper(12),
            SavedStateHandle(mapOf("crystalId" to crystalId))
        ).also { idle() }
    }

    /**
     * Counts rows of a type in the local realm, not the synced one.
     */
    private fun count(clazz: kotlin.reflect.KClass<out io.realm.kotlin.types.RealmObject>) = manager.getRealm().query(clazz).find().size

    @Test
    fun favouriteTogglesForFreeAndIsStored() = runBlocking {
        val vm = viewModel(crystal.label)
        assertEquals(false, vm.isFavourite.value)

        // The id the view model reports for the crystal, which must be non-null.
        vm.addFavourite(vm.getCrystalId()!!)
        idle()
        assertEquals(true, vm.isFavourite.value)
        // Exactly one FavouriteCrystal row must exist, holding the crystal's label.
        assertEquals(crystal.label, manager.getRealm().query(FavouriteCrystal::class).find().single().crystalId)

        vm.removeFavourite(crystal.label)
        idle()
        assertEquals(false, vm.isFavourite.value)
        // Removing by label must leave no favourite rows.
        assertEquals(0, count(FavouriteCrystal::class))
    }

    @Test
    fun aBuiltInCrystalShowsItsOwnDescription() {
        val vm = viewModel(Crystal.BLUE_GOLDSTONE.label)
        // The message argument prints the text if the prefix check fails.
        val text = ApplicationProvider.getApplicationContext<Application>().getString(vm.crystalName.value.resId)
        assertTrue(text, text.startsWith(Crystal.BLUE_GOLDSTONE.label))
    }

    @Test
    fun unpaidUserMeetsThePremiumGateAndNothingIsOwned() {
        val vm = viewModel(crystal.label)
        // The screen sends a user without premium to the upgrade screen instead of addOwned.
        assertFalse(vm.isPremiumUser.value)
        // Ownership stays false and no OwnedCrystal row exists without premium.
        assertEquals(false, vm.isOwned.value)
        assertEquals(0, count(OwnedCrystal::class))
    }

    @Test
    fun paidUserOwnsTheCrystal() = runBlocking {
        // Set before viewModel configures purchases, so isPremiumUser is already true after
        // construction.
        StandInStore.entitlements["premium"] = true
        val vm = viewModel(crystal.label)
        assertTrue(vm.isPremiumUser.value)

        vm.addOwned(crystal.label)
        idle()
        assertEquals(true, vm.isOwned.value)
        assertEquals(crystal.label, manager.getRealm().query(OwnedCrystal::class).find().single().crystalId)
    }

    @Test
    fun customCrystalShowsItsNameAndDeletingItRemovesTheRecordAndImages() = runBlocking {
        // Only this test logs in, because a custom crystal lives in the synced realm under the
        // user's partition.
        manager.realmApp.login(Credentials.jwt(UUID.randomUUID().toString()))
        SyncUserDataSource(manager).onSignIn()
        val storage = FirebaseStorage.getInstance()
        // Uploading first gives the record a real storage path to delete later.
        val image = storage.reference.child("images/garden.jpg").putBytes(byteArrayOf(1, 2)).await().storage.path
        val custom = CustomCrystal().apply {
            crystalName = "Garden stone"; _partition = manager.realmApp.currentUser!!.id; imageReferences = realmListOf(image)
        }
        manager.syncedRealm!!.write { copyToRealm(custom) }

        // The hex id of a custom record makes the detail type CUSTOM and the title a DynamicText.
        val vm = viewModel(custom._id.toHexString())
        assertEquals(DetailType.CUSTOM, vm.detailType.value)
        assertEquals("Garden stone", (vm.crystalTitle.value as DynamicText).text)

        // For this custom crystal, confirming the dialog deletes it and emits NavigateUpEvent.
        vm.onButtonYesClicked(CollectionStatus.FAVOURITE)
        idle()
        assertEquals(NavigateUpEvent, vm.events.value)
        assertTrue(manager.syncedRealm!!.query(CustomCrystal::class).find().isEmpty())
        // Fetching the image must fail, showing the stored file was deleted along with the record.
        assertTrue(runCatching { storage.reference.child(image).getBytes(10).await() }.isFailure)
    }
}
