/*
 * Exercises the crystal catalogue inside MainActivity by navigating the activity's NavController
 * straight to it, then clicking grid cards, the search view, the filter screen and dialogs.
 * Expected counts are computed from the Crystal enum without OTHER and, for the chakra filter,
 * from ZodiacMapper(10).chakrasFor, so they follow the enum as it stands. Lists are measured and
 * laid out by hand at 1080 by 1920 before view holders are read. The main looper is idled after
 * every step that posts work.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.drainDataStore
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.GuideItemViewModel
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.Planet
import app.model.attributes.ZodiacMapper
import app.realm.dataStore
import app.stats.AppStartRepository
import app.ui.adapters.GuidesAdapter
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The crystal catalogue, started from MainActivity: the grid, the search term, detail and filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CrystalCatalogueTest {
    @After
    fun drain() = drainDataStore()

    /**
     * The controller is kept so a test can recreate the activity. activity is reassigned
     * afterwards, and nav reads it on each access.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Every Crystal value but OTHER: the full grid count when no search or filter applies.
     */
    private val builtIn = Crystal.values().filter { it != Crystal.OTHER }

    @Before
    fun start() {
        // This is set before the activity starts; this class opens no listener on that address.
        System.setProperty("norlanor.connectivity.host", "127.0.0.1")
        controller = startMainActivity()
        activity = controller.get()
    }

    /**
     * Runs 20 rounds of the main looper's queue, each followed by a 5 ms sleep for work on other
     * threads.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    // The list [id], measured and laid out so its rows have view holders.
    private fun laidOut(id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).apply {
        // Without a measure and layout pass the list has no view holders.
        // findViewHolderForAdapterPosition returns null for rows outside the 1920-pixel height.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun grid(): RecyclerView = laidOut(R.id.crystalCollectionRecyclerView)

    private fun openCatalogue(searchTerm: String? = null) {
        // A null term is put under searchTerm as null, and the first test shows that as the
        // unfiltered catalogue.
        nav.navigate(R.id.crystalCollectionFragment, Bundle().apply { putString("searchTerm", searchTerm) })
        idle()
    }

    @Test
    fun catalogueListsTheBuiltInCrystals() {
        openCatalogue()
        assertEquals(builtIn.size, grid().adapter!!.itemCount)
        val first = grid().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.crystalName)
        assertTrue(first.text.isNotEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textViewEmpty).visibility)
    }

    @Test
    fun searchTermNarrowsTheGrid() {
        openCatalogue("quartz")
        val matching = builtIn.count { it.label.contains("quartz", ignoreCase = true) }
        // This guards the test itself: quartz must match at least one built-in label but not all
        // of them, or the narrowing would prove nothing.
        assertTrue(matching in 1 until builtIn.size)
        assertEquals(matching, grid().adapter!!.itemCount)
    }

    @Test
    fun gridCardOpensTheDetail() {
        openCatalogue()
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.CrystalDetail, nav.currentDestination!!.id)
        // The detail receives the crystal's label as crystalId.
        val crystalId = nav.currentBackStackEntry!!.arguments!!.getString("crystalId")!!
        assertTrue(builtIn.any { it.label == crystalId })
    }

    @Test
    fun searchAndFilterBadgeAreBackAfterTheDetail() {
        openCatalogue()
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The detail hides the activity's toolbar. After popping back, the toolbar and its search
        // and filter items must all be visible again.
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        nav.popBackStack()
        idle()
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.search).isVisible)
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.filter).isVisible)
    }

    @Test
    fun aResultTappedWithTheSearchOpenOpensItsDetailAndBackShowsTheTermAgain() {
        openCatalogue()
        // The search view is looked up at each use, so the checks after the detail and the back
        // press read the current menu's search view.
        fun searchView() = activity.binding.toolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView().findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        // The search button expands the view first. setQuery with submit true then applies the
        // term, which leaves one card.
        searchView().setQuery("Amethyst", true)
        idle()
        assertEquals(1, grid().adapter!!.itemCount)
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.CrystalDetail, nav.currentDestination!!.id)
        assertEquals("Amethyst", nav.currentBackStackEntry!!.arguments!!.getString("crystalId"))

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.crystalCollectionFragment, nav.currentDestination!!.id)
        // After back, the search stays expanded and keeps its term, and the grid stays narrowed to
        // that one result.
        assertFalse(searchView().isIconified)
        assertEquals("Amethyst", searchView().query.toString())
        assertEquals(1, grid().adapter!!.itemCount)
        // The close button empties the field, then closes it: every crystal shows again.
        repeat(2) { searchView().findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick() }
        idle()
        assertTrue(searchView().isIconified)
        assertEquals(builtIn.size, grid().adapter!!.itemCount)
    }

    // Opens [crystal]'s detail from the catalogue and taps the first icon of its attribute [section]; returns the
    // title of the first row the guide page shows.
    private fun guideRowFromFirstIcon(crystal: String, section: Int): String? {
        openCatalogue(crystal)
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        laidOut(section).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.guidesFragment, nav.currentDestination!!.id)
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view_guides)
        // The guide page is expected to open scrolled to the tapped item, so its first visible row
        // is compared. The title is null when the row has none.
        val first = (rows.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return ((rows.adapter as GuidesAdapter).items[first] as GuideItemViewModel).title?.asString(activity)
    }

    @Test
    fun anAttributeIconOnTheDetailOpensItsGuidePageAtThatItem() {
        // Amethyst's first planet is Jupiter.
        assertEquals(Planet.JUPITER.label, guideRowFromFirstIcon("Amethyst", R.id.recyclerPlanets))
        // The guide page gets the attribute kind as its type argument.
        assertEquals("Planet", nav.currentBackStackEntry!!.arguments!!.getString("type"))
        // Fairy Stone's element is Earth, whose icon reads "Earth (element)".
        assertEquals(Element.EARTH.label, guideRowFromFirstIcon("Fairy Stone", R.id.recyclerElements))
        assertEquals("Element", nav.currentBackStackEntry!!.arguments!!.getString("type"))
    }

    @Test
    fun filterResultNarrowsTheGridToItsCount() {
        openCatalogue()
        activity.findViewById<View>(R.id.fabFilter).performClick()
        idle()
        assertEquals(R.id.filterCrystalsFragment, nav.currentDestination!!.id)
        // The chakra rows follow the Chakra enum order, so HEART's index in values() is its row.
        val heart = Chakra.values().indexOf(Chakra.HEART)
        laidOut(R.id.recyclerChakrasFilter).findViewHolderForAdapterPosition(heart)!!.itemView.performClick()
        idle()
        val withHeart = builtIn.count { Chakra.HEART in ZodiacMapper(10).chakrasFor(it) }
        // The results line only has to contain the count's digits, so the wording around it can
        // change.
        assertTrue(activity.findViewById<TextView>(R.id.textFilterResults).text.contains("$withHeart"))

        activity.findViewById<View>(R.id.applyButton).performClick()
        idle()
        assertEquals(R.id.crystalCollectionFragment, nav.currentDestination!!.id)
        assertEquals(withHeart, grid().adapter!!.itemCount)
    }

    @Test
    fun filterAppliedAfterTheActivityIsRecreatedStillNarrowsTheGrid() {
        openCatalogue()
        activity.findViewById<View>(R.id.fabFilter).performClick()
        idle()
        // The activity is recreated while the filter is open. Navigation state has to bring the
        // filter screen back, and applying it must still narrow the new activity's grid.
        controller.recreate()
        activity = controller.get()
        idle()
        assertEquals(R.id.filterCrystalsFragment, nav.currentDestination!!.id)
        laidOut(R.id.recyclerChakrasFilter).findViewHolderForAdapterPosition(Chakra.values().indexOf(Chakra.HEART))!!.itemView.performClick()
        activity.findViewById<View>(R.id.applyButton).performClick()
        idle()
        assertEquals(builtIn.count { Chakra.HEART in ZodiacMapper(10).chakrasFor(it) }, grid().adapter!!.itemCount)
    }

    @Test
    fun signUpPromptOnEveryFifthStartLeadsToSignUp() {
        val starts = { n: Int -> runBlocking { activity.dataStore.edit { it[AppStartRepository.APP_STARTUPS] = n } } }
        // An APP_STARTUPS count of 11 shows no prompt and 10 does, which fits a prompt on
        // multiples of five.
        starts(11)
        openCatalogue()
        assertNull(ShadowDialog.getLatestDialog())
        // The catalogue is popped so the second openCatalogue builds it again and reads the new
        // count.
        nav.popBackStack()
        starts(10)
        openCatalogue()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The prompt's positive button has to lead to the auth screen, opened with AuthType
        // SIGN_UP.
        assertEquals(R.id.authFragment, nav.currentDestination!!.id)
        assertEquals("SIGN_UP", nav.currentBackStackEntry!!.arguments!!.getString("AuthType"))
    }
}
