package com.norlanor.norlanor.presentation.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.crystals.Chakra
import app.crystals.Crystal
import app.di.viewmodel.SingletonComponentImpl
import app.model.attributes.ZodiacMapper
import app.realm.RealmManager
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import com.revenuecat.purchases.StandInStore
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The catalogue, filter and detail screens, started from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CrystalScreensTest {
    private val component get() = (RuntimeEnvironment.getApplication() as Norlanor).generatedComponent() as SingletonComponentImpl
    private val realm get() = (component.realmManagerProvider.get() as RealmManager).getRealm()
    private lateinit var activity: MainActivity

    /** Screens whose fragments are not in this build open as empty fragments. */
    private class AbsentScreens : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
            super.instantiate(classLoader, className)
        } catch (e: Fragment.InstantiationException) {
            Fragment()
        }
    }

    @Before
    fun start() = runBlocking {
        System.setProperty("norlanor.connectivity.host", "127.0.0.1")
        StandInStore.reset()
        realm.write { delete(query<FavouriteCrystal>()) }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = AbsentScreens()
        activity = controller.setup().get()
        val loading = ViewModelProvider(activity)[MainViewModel::class.java].isLoading
        val deadline = System.currentTimeMillis() + 5000
        while (loading.value && System.currentTimeMillis() < deadline) idle()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun list(id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun openCatalogue() {
        nav.navigate(R.id.crystalCollectionFragment)
        idle()
    }

    @Test
    fun catalogueListsTheBuiltInCrystals() {
        openCatalogue()
        val grid = list(R.id.crystalCollectionRecyclerView)
        assertEquals(Crystal.values().count { it != Crystal.OTHER }, grid.adapter!!.itemCount)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.crystalName)
        assertTrue(first.text.isNotEmpty())
    }

    @Test
    fun filterByOneChakraShowsTheCountAndNarrowsTheCatalogue() {
        openCatalogue()
        activity.findViewById<View>(R.id.fabFilter).performClick()
        idle()
        assertEquals(R.id.filterCrystalsFragment, nav.currentDestination!!.id)

        val heart = Chakra.values().indexOf(Chakra.HEART)
        list(R.id.recyclerChakrasFilter).findViewHolderForAdapterPosition(heart)!!.itemView.performClick()
        idle()
        val withHeart = Crystal.values().count { it != Crystal.OTHER && Chakra.HEART in ZodiacMapper(10).chakrasFor(it) }
        assertTrue(activity.findViewById<TextView>(R.id.textFilterResults).text.contains("$withHeart"))

        activity.findViewById<View>(R.id.applyButton).performClick()
        idle()
        assertEquals(R.id.crystalCollectionFragment, nav.currentDestination!!.id)
        assertEquals(withHeart, list(R.id.crystalCollectionRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun detailShowsTheNameStoresTheFavouriteAndSendsAnUnpaidOwnerToUpgrade() {
        openCatalogue()
        list(R.id.crystalCollectionRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.CrystalDetail, nav.currentDestination!!.id)
        val crystalId = nav.currentBackStackEntry!!.arguments!!.getString("crystalId")!!
        val crystal = Crystal.values().first { it.label == crystalId }
        assertEquals(activity.getString(ZodiacMapper(10).crystalLabelRes(crystal)).substringBefore(':'),
            activity.findViewById<TextView>(R.id.crystalTitleTextView).text.toString().substringBefore(':'))

        activity.findViewById<View>(R.id.star_button).performClick()
        idle()
        assertEquals(listOf(crystalId), realm.query(FavouriteCrystal::class).find().map { it.crystalId })
        assertTrue(activity.findViewById<View>(R.id.star_button).isSelected)

        activity.findViewById<View>(R.id.collection_button).performClick()
        idle()
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
    }
}
