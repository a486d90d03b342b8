/*
 * Robolectric tests that start MainActivity, open the My collection screen for a user whose
 * StandInStore entitlement grants premium, and fill three stores through the screen's view model.
 * They then check the tabs, the chakra filter, swipe-to-delete, taps, the add row and activity
 * recreation. Every test except theTabsLeaveWithMyCollection calls open() first, so the activity,
 * its controller and the stored crystals are built anew per test. nav and screen are looked up
 * through the nav host on each read, so they follow a recreated activity. Each UI step is followed
 * by idle(), so queued and background work has landed before an assertion reads the list.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.drainDataStore
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.crystals.Chakra
import app.crystals.Crystal
import app.presentation.handlers.SwipeToDeleteCallback
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.norlanor.norlanor.R
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.revenuecat.purchases.StandInStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** My collection from MainActivity, for a premium user with stored crystals in each list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class MyCollectionFragmentTest {
    /**
     * Runs after every test, including the one that skips open(), so pending DataStore work does
     * not carry over into the next test.
     */
    @After
    fun drain() = drainDataStore()


    /**
     * Idling once only runs what is already queued; twenty rounds with a 10 ms sleep give work on
     * other threads time to post its results back to the main looper.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Requires Crystal to have at least four values, or ids[3] throws; open() stores ids[0] and
     * ids[1] in holder, ids[2] in detailSource and ids[3] in clockProvider.
     */
    private val ids = Crystal.values().take(4).map { it.label }

    private lateinit var activity: MainActivity
    /**
     * Kept only so theChosenTabIsRememberedWhenTheActivityIsRecreated can call recreate() on the
     * same activity.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * single() throws unless the nav host holds exactly one child fragment, and the cast fails on
     * any other destination, so read this only while My collection is shown.
     */
    private val screen: MyCollectionFragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as MyCollectionFragment

    /** Opens My collection with two owned crystals, one favourite and one wish. */
    private fun open() {
        // Firebase instances and StandInStore are reset before the premium flag is set, so nothing
        // from an earlier test leaks in.
        FirebaseApp.clearInstancesForTest()
        StandInStore.reset()
        StandInStore.entitlements["premium"] = true
        controller = startMainActivity()
        activity = controller.get()
        idle()
        // The first idle lets the start destination settle before My collection is pushed on top
        // of it.
        nav.navigate(R.id.myStoneFragment)
        idle()
        val vm = screen.viewModel
        // runBlocking makes all four adds finish before idle(), so the lists the screen observes
        // already hold them.
        runBlocking {
            vm.holder.add(ids[0]); vm.holder.add(ids[1]); vm.detailSource.add(ids[2]); vm.clockProvider.add(ids[3])
        }
        idle()
    }

    private fun selectTab(index: Int): List<String> {
        // getTabAt(index)!! throws for an index past the last tab; the tests use 0, 1 and 2 for
        // the holder, detailSource and clockProvider lists.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        idle()
        return rows().currentList()
    }

    private fun rows() = screen.binding.rvMyCollection.adapter as MyCollectionAdapter
    /**
     * Reduces rows to their crystal ids so the asserts compare plain label lists in adapter order.
     */
    private fun MyCollectionAdapter.currentList() = getCurrentList().map { it.crystalId }

    /** Swipes the first row of the tab shown and answers the confirm dialog. */
    private fun swipeFirstRow(confirm: Boolean) {
        val list = screen.binding.rvMyCollection
        // A RecyclerView binds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) is null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // onSwiped is called directly on a new callback over the current adapter and fragment,
        // rather than by simulating a drag gesture.
        SwipeToDeleteCallback(rows(), screen, activity).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        // The cast assumes the swipe showed an AlertDialog as the latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(if (confirm) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
    }

    @Test
    fun eachTabListsItsOwnStoredCrystals() {
        open()
        // Tab 0 keeps insertion order: ids[0] then ids[1].
        assertEquals(ids.take(2), selectTab(0))
        assertEquals(listOf(ids[2]), selectTab(1))
        assertEquals(listOf(ids[3]), selectTab(2))
    }

    @Test
    fun theFilterBadgeNarrowsEachTabToTheCrystalsWithThePick() {
        open()
        activity.binding.toolbar.menu.findItem(R.id.filter).actionView!!.performClick()
        idle()
        assertEquals(R.id.filterCrystalsFragment, nav.currentDestination!!.id)
        activity.findViewById<RecyclerView>(R.id.recyclerChakrasFilter).apply {
            // Exact 1080 by 1920 specs give the chakra list a real size so the HEART row is bound
            // and can be clicked.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }.findViewHolderForAdapterPosition(Chakra.values().indexOf(Chakra.HEART))!!.itemView.performClick()
        idle()
        // Of the four crystals in the collection, only the first works with the heart chakra.
        assertTrue(activity.findViewById<TextView>(R.id.textFilterResults).text.startsWith("1 "))
        activity.findViewById<View>(R.id.applyButton).performClick()
        idle()
        assertEquals(listOf(ids[0]), selectTab(0))
        // ids[2] lacks the heart chakra, so the filter empties tab 1.
        assertEquals(emptyList<String>(), selectTab(1))
        // The badge counts the chakras picked, one here, not the crystals that match.
        assertEquals("1", activity.binding.toolbar.menu.findItem(R.id.filter).actionView!!.findViewById<TextView>(R.id.textViewCount).text)
    }

    @Test
    fun aSwipeRemovesOnlyWhenConfirmed() {
        open()
        selectTab(0)
        // A cancelled swipe leaves both rows in place.
        swipeFirstRow(confirm = false)
        assertEquals(ids.take(2), rows().currentList())
        swipeFirstRow(confirm = true)
        // The confirmed swipe removes the first row, ids[0], leaving ids[1].
        assertEquals(listOf(ids[1]), rows().currentList())
    }

    @Test
    fun aTapOpensTheCrystalsDetail() {
        open()
        selectTab(0)
        val list = screen.binding.rvMyCollection
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.CrystalDetail, nav.currentDestination!!.id)
        // The detail screen receives the tapped row's label as its crystalId argument.
        assertEquals(ids[0], nav.currentBackStackEntry!!.arguments!!.getString("crystalId"))
    }

    @Test
    fun theTabsLeaveWithMyCollection() {
        // Started without open(): no premium flag and no stored crystals, since only tab
        // visibility is checked.
        activity = startMainActivity().get()
        activity.binding.bottomNavigationView.selectedItemId = R.id.myStoneFragment
        idle()
        assertEquals(View.VISIBLE, activity.binding.tabLayout.visibility)
        activity.binding.bottomNavigationView.selectedItemId = R.id.calendarFragment
        idle()
        assertEquals(R.id.calendarFragment, nav.currentDestination!!.id)
        assertEquals(View.GONE, activity.binding.tabLayout.visibility)
    }

    @Test
    fun theAddNewRowShowsOnAllAndOpensTheEditorForAPremiumUser() {
        open()
        selectTab(0)
        assertEquals(View.VISIBLE, screen.binding.llAddNewCrystal.visibility)
        screen.binding.llAddNewCrystal.performClick()
        idle()
        assertEquals(R.id.addCrystalFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theChosenTabIsRememberedWhenTheActivityIsRecreated() {
        open()
        selectTab(2)
        // recreate() returns the controller holding the new activity, which must replace the old
        // one because rows() and screen resolve through it.
        activity = controller.recreate().get()
        idle()
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // The restored tab 2 still shows the clockProvider list, ids[3].
        assertEquals(listOf(ids[3]), rows().currentList())
    }
}
