/*
 * Checks how the notes editor and the photo sheet pass values back to the screen that opened them.
 * Results arrive in the savedStateHandle of the back stack entry captured before navigating, under
 * the keys CrystalNotes and CustomImageDialog. The add-crystal case instead checks the text shown
 * on the add screen after back.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.drainDataStore
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The plain notes editor and the photo sheet, opened from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CrystalNotesScreensTest {
    @After
    fun drain() = drainDataStore()


    /**
     * Runs five rounds of the main looper, each followed by a 10 ms sleep.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Firebase instances are cleared before the start. The returned controller belongs to the
     * activity's nav host.
     */
    private fun launch(): Pair<MainActivity, NavController> {
        FirebaseApp.clearInstancesForTest()
        val activity = startMainActivity().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity to host.navController
    }

    @Test
    fun notesTypedInTheEditorGoBackToTheScreenBefore() {
        val (activity, nav) = launch()
        // Captured before navigating: this is the entry whose handle must receive the editor's
        // text.
        val before = nav.currentBackStackEntry!!
        nav.navigate(R.id.editCrystalNotesFragment, Bundle().apply { putString("CrystalNotes", "Cleansed at full moon") })
        idle()
        val input = activity.findViewById<EditText>(R.id.notesInput)
        assertEquals("Cleansed at full moon", input.text.toString())

        // The text is set while the field has focus, and the handle is read only after focus is
        // cleared and the looper idled.
        input.requestFocus()
        input.setText("Keep by the window")
        input.clearFocus()
        idle()

        assertEquals("Keep by the window", before.savedStateHandle.get<String>("CrystalNotes"))
    }

    @Test
    fun notesLeftWithBackStayOnTheAddScreen() {
        val (activity, nav) = launch()
        nav.navigate(R.id.addCrystalFragment)
        idle()
        activity.findViewById<View>(R.id.notesDescriptionTextView).performClick()
        idle()
        val input = activity.findViewById<EditText>(R.id.notesInput)
        input.requestFocus()
        input.setText("Keep by the window")
        // Leaving with back, not a save action, still has to carry the typed text onto the add
        // screen's description.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.addCrystalFragment, nav.currentDestination!!.id)
        assertEquals("Keep by the window", activity.findViewById<TextView>(R.id.notesDescriptionTextView).text.toString())
    }

    @Test
    fun photoSheetHandsTheChoiceToItsCaller() {
        val (activity, nav) = launch()
        val caller = nav.currentBackStackEntry!!
        nav.navigate(R.id.customImageBottomSheetDialogFragment, Bundle().apply {
            // The result must land on the entry whose destination id is passed here.
            putInt("backStackEntryId", caller.destination.id)
            putBoolean("showSetAsFeaturedImage", true)
        })
        idle()
        // filterIsInstance, then single, picks the one sheet among the host's child fragments,
        // whatever else is there.
        val sheet = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<CustomImageBottomSheetDialogFragment>().single()
        sheet._binding!!.thirdChild.performClick()
        idle()

        // The third row answers with the literal text Set as Featured Image under
        // CustomImageDialog.
        assertEquals("Set as Featured Image", caller.savedStateHandle.get<String>("CustomImageDialog"))
    }
}
