/*
 * Checks CrystalCollectionViewModel under Robolectric. It covers listing the built-in crystals,
 * narrowing them by a search term passed through SavedStateHandle, filtering by a single chakra,
 * and showing a review prompt for some startup counts. viewModel resets Firebase and the realm
 * user on every build and stores the AppStartRepository it creates in startups, so tests must call
 * viewModel before using startups. Expected lists come from the Crystal enum and the same
 * ZodiacMapper the view model uses.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import app.common.AppSettings
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.FilterData
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.purchases.auth.ContextHolder
import app.realm.DatabaseHolder
import app.realm.RealmManager
import app.session.ResourceProvider
import app.shared.RealmBootstrap
import app.stats.AppStartRepository
import app.stats.CalendarOpenTracker
import app.tokens.AuthTokenStore
import com.google.firebase.FirebaseApp
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper
import app.resources.ResourceLookup
import util.ValidatorProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrystalCollectionViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Shared so expected images and chakras are computed by the same mapper the view model holds.
     */
    private val mapper = ZodiacMapper(10)
    /**
     * Assigned only inside viewModel, so it is unset until the first view model is built.
     */
    private lateinit var startups: AppStartRepository

    /**
     * A non-null searchTerm goes into SavedStateHandle under "searchTerm"; null leaves the handle
     * empty.
     */
    private fun viewModel(searchTerm: String? = null): CrystalCollectionViewModel {
        FirebaseApp.clearInstancesForTest()
        runBlocking { App.create("YOUR_APP_ID").currentUser?.logOut() }
        val store = AuthTokenStore(AnalyticsTracker(DatabaseHolder(context)), 22)
        startups = AppStartRepository(store)
        val auth = AuthRepository(RealmBootstrap(), AppSettings(RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())))
        return CrystalCollectionViewModel(
            PurchasesWrapper(AnalyticsTracker(ContextHolder(context), 26)), ResourceProvider(auth, 3),
            CalendarOpenTracker(store), mapper, startups, ValidatorProvider(10), ValidatorProvider(11), ResourceLookup(9), ResourceLookup(11), context,
            SavedStateHandle(if (searchTerm == null) emptyMap() else mapOf("searchTerm" to searchTerm))
        )
    }

    @Test
    fun listsTheBuiltInCrystals() {
        val vm = viewModel()
        // Every enum value except OTHER is expected, in declaration order.
        val expected = Crystal.values().filter { it != Crystal.OTHER }.map { it.label }
        assertEquals(expected, vm.crystals.value.map { it.crystalId })
        assertEquals(mapper.crystalImageRes(Crystal.AMETHYST), vm.crystals.value.first { it.crystalId == "Amethyst" }.imageRes)
    }

    @Test
    fun searchTermNarrowsToMatchingNames() = runBlocking {
        val vm = viewModel("quartz")
        // Filters are loaded before updateCrystals applies the search term.
        vm.loadFilterData()
        vm.updateCrystals()
        val names = vm.crystals.value.map { it.crystalId }
        assertTrue(names.contains("Clear Quartz") && names.contains("Angel Aura Quartz"))
        // A lowercase term must match labels containing "Quartz", keeping enum order.
        assertEquals(Crystal.values().filter { it.label.contains("Quartz") }.map { it.label }, names)
    }

    @Test
    fun filterWithOneChakraKeepsTheCrystalsHavingIt() {
        val vm = viewModel()
        // dataState must be set before loadFilterData, which applies it; only ROOT is selected.
        vm.dataState = FilterData(emptyList(), listOf(Chakra.ROOT), emptyList(), emptyList(), emptyList())
        vm.loadFilterData()
        val expected = Crystal.values().filter { it != Crystal.OTHER && Chakra.ROOT in mapper.chakrasFor(it) }.map { it.label }
        // Guards the test's meaning: at least one crystal has ROOT, and fewer than all the
        // non-OTHER crystals do.
        assertTrue(expected.size in 1 until Crystal.values().size - 1)
        assertEquals(expected, vm.crystals.value.map { it.crystalId })
    }

    @Test
    fun reviewPromptOnEveryFifthStartOnly() = runBlocking {
        val vm = viewModel()
        // A count of 10, a multiple of five, must prompt; 11 must not.
        startups.saveStartup(10)
        assertTrue(vm.shouldShowReviewPrompt())
        startups.saveStartup(11)
        assertFalse(vm.shouldShowReviewPrompt())
    }
}
