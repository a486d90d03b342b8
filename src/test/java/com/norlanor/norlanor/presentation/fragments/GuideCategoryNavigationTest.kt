/*
 * Checks where the guides hub's cards and guide rows lead. Each test resets StandInStore, starts
 * the activity on the guides tab, taps a card and sometimes a guide row, and then inspects the nav
 * controller's destination and arguments. For the catalogue cases, the expected crystals are
 * recomputed from the Crystal enum through ZodiacMapper and compared as ordered lists with the
 * catalogue adapter's ids. The screen's filter and the mapper must therefore agree in both content
 * and order.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.drainDataStore
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.CrystalItemViewModel
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.Planet
import app.model.attributes.ZodiacMapper
import app.ui.adapters.MixedListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.revenuecat.purchases.StandInStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The guides hub's cards (DispatchingLambda kind 13): a category opens its page, locked crystal care the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class GuideCategoryNavigationTest {
    /**
     * JUnit runs this after each test, passed or failed, and it calls the shared drainDataStore
     * helper.
     */
    @After
    fun drain() = drainDataStore()

    /**
     * Alternates short sleeps with draining the main looper, so work posted from other threads is
     * run before the next step.
     */
    private fun idle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Resets StandInStore before the activity starts, then selects the lessonFragment2 tab, which
     * holds the guide cards. Returns the activity together with its nav controller.
     */
    private fun openHub(): Pair<MainActivity, NavController> {
        StandInStore.reset()
        val activity = startMainActivity().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.lessonFragment2
        idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        return activity to nav
    }

    private fun MainActivity.clickCard(title: Int) {
        val list = findViewById<RecyclerView>(R.id.recycler_guides)
        // Lays the list out 20000 px tall so that every card gets a child view. The click then
        // goes to the first card whose name equals the title resource, and first throws if none
        // does.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_guide_name).text == getString(title) }
            .performClick()
        idle()
    }

    // Taps a row of the open guide page.
    private fun MainActivity.clickGuideRow(index: Int) {
        val rows = findViewById<RecyclerView>(R.id.recycler_view_guides)
        // Laid out this tall, the rows are children from the top in order, so index picks the row
        // at that position. getChildAt returns null past the end, and the click then throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)
        rows.getChildAt(index).performClick()
        idle()
    }

    // Taps row [row] of the guide page behind [card]; the catalogue opens.
    private fun MainActivity.openCatalogueFrom(card: Int, row: Int, nav: NavController) {
        clickCard(card)
        clickGuideRow(row)
        assertEquals(R.id.crystalCollectionFragment, nav.currentDestination?.id)
    }

    // The names of the built-in crystals [has] picks; there is at least one.
    private fun crystalsWhere(has: (Crystal) -> Boolean) =
        Crystal.values().filter { it != Crystal.OTHER && has(it) }.map { it.label }.also { assertTrue(it.isNotEmpty()) }

    /**
     * Reads the catalogue adapter's items as crystal ids; the casts throw if the adapter or any
     * item has another type.
     */
    private fun MainActivity.catalogueIds() =
        (findViewById<RecyclerView>(R.id.crystalCollectionRecyclerView).adapter as MixedListAdapter).items.map { (it as CrystalItemViewModel).crystalId }

    @Test
    fun theChakraCardOpensTheChakraGuide() {
        val (activity, nav) = openHub()
        activity.clickCard(R.string.chakra)
        assertEquals(R.id.guidesFragment, nav.currentDestination?.id)
        // The guide kind travels as the string argument type, which the chakra card sets to
        // Chakra.
        assertEquals("Chakra", nav.currentBackStackEntry?.arguments?.getString("type"))
    }

    @Test
    fun aPlanetCardLeadsToTheCrystalsItNames() {
        val (activity, nav) = openHub()
        // Row 0 of the planet guide is the intro; row 1 the Sun.
        activity.openCatalogueFrom(R.string.planet, 1, nav)
        // The searchTerm argument must equal the Sun's title passed through u8.g_2.d.
        assertEquals(u8.g_2.d(activity.getString(R.string.planet_sun)), nav.currentBackStackEntry?.arguments?.getString("searchTerm"))
        // The catalogue shows the crystals of the Sun.
        assertEquals(crystalsWhere { Planet.SUN in ZodiacMapper(10).planetsFor(it) }, activity.catalogueIds())
    }

    @Test
    fun aChakraCardLeadsToTheCrystalsOfThatChakra() {
        val (activity, nav) = openHub()
        // Row 0 of the chakra guide is the intro; rows 1 to 4 root, sacral, solar plexus and heart.
        activity.openCatalogueFrom(R.string.chakra, 4, nav)
        // The expected list keeps enum order, so the catalogue must show the heart-chakra crystals
        // in that same order, with none added.
        assertEquals(crystalsWhere { Chakra.HEART in ZodiacMapper(10).chakrasFor(it) }, activity.catalogueIds())
    }

    @Test
    fun theEarthElementCardLeadsToTheEarthElementCrystalsAlone() {
        val (activity, nav) = openHub()
        // Row 0 of the element guide is the intro; row 1 earth, whose title planet Earth shares.
        activity.openCatalogueFrom(R.string.element, 1, nav)
        // Only elementsFor decides the expected list. A catalogue that also took in crystals
        // matched through planet Earth's title would therefore fail.
        assertEquals(crystalsWhere { Element.EARTH in ZodiacMapper(10).elementsFor(it) }, activity.catalogueIds())
    }

    @Test
    fun theLockedCrystalCareCardOpensThePaywallForAnUnpaidUser() {
        val (activity, nav) = openHub()
        // Crystal care is the card shown locked after the reset, so tapping it routes to the
        // paywall and not to a guide page.
        activity.clickCard(R.string.crystal_care)
        assertEquals(R.id.paywallFragment, nav.currentDestination?.id)
    }
}
