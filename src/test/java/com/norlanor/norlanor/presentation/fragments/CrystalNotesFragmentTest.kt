/*
 * Saves a note for a crystal through the notes fragment's menu handler, then checks that a freshly
 * opened notes fragment for the same crystal shows it. The notes destination is pushed with a
 * crystalId argument. The menu handler is called directly with a fake save item rather than
 * through a toolbar, and the main looper is idled between steps.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.drainDataStore
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.crystals.Crystal
import app.presentation.handlers.FragmentMenuProvider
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
import org.robolectric.fakes.RoboMenuItem

/** Crystal notes from MainActivity: notes saved for a crystal are shown when it is opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CrystalNotesFragmentTest {
    @After
    fun drain() = drainDataStore()


    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Navigates with the given label as crystalId and returns the nav host's only child fragment;
     * the cast fails if anything else is shown.
     */
    private fun MainActivity.openNotes(crystalId: String): CrystalNotesFragment {
        nav().navigate(R.id.crystalNotesFragment, Bundle().apply { putString("crystalId", crystalId) })
        idle()
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as CrystalNotesFragment
    }

    @Test
    fun notesSavedForACrystalAreReadBack() {
        // This clears FirebaseApp instances left by an earlier test before the activity sets them
        // up again.
        FirebaseApp.clearInstancesForTest()
        val activity = startMainActivity().get()
        idle()
        val crystal = Crystal.values().first().label

        val notes = activity.openNotes(crystal)
        notes._binding!!.notesInput.setText("Cleansed under the full moon")
        // FragmentMenuProvider is built around the open fragment and handed a RoboMenuItem that
        // carries the save id.
        FragmentMenuProvider(notes, 2).onMenuItemSelected(RoboMenuItem(R.id.save))
        idle()
        activity.nav().popBackStack()
        idle()

        // This is a new fragment instance, so the text can only come from what the save stored.
        val again = activity.openNotes(crystal)
        assertEquals("Cleansed under the full moon", again._binding!!.notesInput.text.toString())
    }
}
