/*
 * Starts the app with StandInStore reset and opens the guides tab. It checks that exactly one of
 * six cards, crystal care, shows its lock key. It then navigates straight to the chakra guide and
 * counts its rows. Both checks rely on rows laying each list out tall enough for every row to
 * exist as a child view.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.drainDataStore
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.revenuecat.purchases.StandInStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The guides tab and a guide page, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class GuidesFromStartTest {
    /**
     * JUnit runs this after each test, passed or failed, and it calls the shared drainDataStore
     * helper.
     */
    @After
    fun drain() = drainDataStore()

    private fun idle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Measures and lays out the list at 1080 by 20000 px so that every row is created, then
     * returns the child views in order. A list taller than that would be undercounted.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun theGuidesTabLocksCrystalCareForAnUnpaidUserAndTheChakraGuideShowsItsCards() {
        StandInStore.reset()
        val activity = startMainActivity().get()

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.lessonFragment2
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.recycler_guides).rows()
        // Maps each card's name to whether its lock key is visible. Two cards with the same name
        // would collapse into one entry and make the size check fail.
        val locked = cards.associate {
            it.findViewById<TextView>(R.id.text_guide_name).text.toString() to
                (it.findViewById<View>(R.id.image_guide_lock_key).visibility == View.VISIBLE)
        }
        assertEquals(6, locked.size)
        assertEquals(listOf(activity.getString(R.string.crystal_care)), locked.filterValues { it }.keys.toList())

        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Navigates directly with type Chakra, the same argument the chakra card passes.
        nav.navigate(R.id.guidesFragment, bundleOf("type" to "Chakra"))
        idle()
        // The intro and the seven chakras.
        assertEquals(8, activity.findViewById<RecyclerView>(R.id.recycler_view_guides).rows().size)
    }
}
