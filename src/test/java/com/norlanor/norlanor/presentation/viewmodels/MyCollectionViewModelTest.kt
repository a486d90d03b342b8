/*
 * Checks that MyCollectionViewModel shows owned, favourite and wish-listed crystals in separate
 * lists. It also checks that removing an owned crystal updates both the list and the local realm.
 * The test clears Firebase, purchases and realm state, then seeds three UserCrystalRepository
 * instances with the first four crystals. It grants premium before building the view model and
 * drives it through one refresh. The owned and wishes repositories each fill two constructor
 * slots, and one CollectionRepository serves both the image source and the view model.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import app.common.AppSettings
import app.common.PreferencesProvider
import app.crystals.CollectionStatus
import app.crystals.Crystal
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.notifications.RealmDataSource
import app.purchases.auth.ContextHolder
import app.realm.RealmManager
import app.shared.RealmBootstrap
import app.support.DispatchListener
import app.sync.RealmSignOut
import auth.ImageSource
import com.google.firebase.FirebaseApp
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.revenuecat.purchases.StandInStore
import datasource.GsonConverterAdapter
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper
import r2.AuthUseCase
import repositories.UserCrystalRepository
import repository.CollectionRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCollectionViewModelTest {

    /**
     * Idles the main looper twenty times with a 5 ms pause between rounds, giving asynchronous
     * realm and flow work time to post its results.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    @Test
    fun eachTabListsItsOwnAndASwipeRemovesFromListAndStorage() = runBlocking {
        FirebaseApp.clearInstancesForTest()
        StandInStore.reset()
        App.create("YOUR_APP_ID").currentUser?.logOut()
        val manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        // Empties the local realm so only the crystals seeded below exist.
        manager.getRealm().write { deleteAll() }
        val sources = PreferencesProvider(RealmDataSource(manager, 1), RealmSignOut(manager), AppSettings(manager), 25, false)
        // One repository per list over the same sources, told apart by the second argument; the
        // destructuring order decides which is which for the rest of the test.
        val (favourites, owned, wishes) = (0..2).map { UserCrystalRepository(sources, it) }
        val (a, b, c, d) = Crystal.values().take(4).map { it.label }
        // a and b are owned, c is a favourite and d is wished for, so each list has a known
        // content and order.
        owned.add(a); owned.add(b); favourites.add(c); wishes.add(d)

        val purchases = PurchasesWrapper(AnalyticsTracker(ContextHolder(ApplicationProvider.getApplicationContext()), 26))
        purchases.configure("user-1")
        // Premium is granted before the view model is built.
        StandInStore.entitlements["premium"] = true
        val collections = CollectionRepository(manager)
        val vm = MyCollectionViewModel(
            purchases, RealmSignOut(manager), AuthUseCase(AuthRepository(RealmBootstrap(), AppSettings(manager)), 1),
            ZodiacMapper(10), null, DispatchListener(W.j_2(null, GsonConverterAdapter()), 13), favourites, owned, wishes,
            ImageSource(collections), owned, wishes, collections
        )
        // Feeds loadRefreshState() back into setRefreshState(); the three lists are only read
        // after the idle that follows.
        vm.setRefreshState(vm.loadRefreshState())
        idle()
        assertEquals(listOf(a, b), vm.collectionItems.value!!.map { it.crystalId })
        assertEquals(listOf(c), vm.favouritesLiveData.value!!.map { it.crystalId })
        assertEquals(listOf(d), vm.wishListLiveData.value!!.map { it.crystalId })

        // With the OWN type selected, removing a must leave only b both in the list and in the
        // stored OwnedCrystal rows.
        vm.collectionType = CollectionStatus.OWN
        vm.removeFromMyCollection(a)
        idle()
        assertEquals(listOf(b), vm.collectionItems.value!!.map { it.crystalId })
        assertEquals(listOf(b), manager.getRealm().query(OwnedCrystal::class).find().map { it.crystalId })
    }
}
