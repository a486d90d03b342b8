/*
 * Checks that EditCrystalNotesViewModel loads the notes stored for the crystal id in its
 * SavedStateHandle. Notes are written straight through CrystalDetailSource.saveNotes. A fresh view
 * model is then built and the looper idled, so noteState holds what was read. signedOut() logs out
 * any leftover user and rebuilds the manager and the PreferencesProvider that every source in a
 * test shares.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.common.AppSettings
import app.common.PreferencesProvider
import app.details.CrystalDetailSource
import app.events.SyncClient
import app.notifications.LocalNotificationPreferencesDataSource
import app.realm.RealmManager
import app.support.DispatchListener
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditCrystalNotesViewModelTest {
    /**
     * Both are rebuilt before each test; sources wraps manager, so notes written through the
     * source can be counted in manager's local realm.
     */
    private lateinit var manager: RealmManager
    private lateinit var sources: PreferencesProvider

    @Before
    fun signedOut() = runBlocking {
        App.create("YOUR_APP_ID").currentUser?.logOut()
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        sources = PreferencesProvider(LocalNotificationPreferencesDataSource(manager, 0), RealmSignOut(manager), AppSettings(manager), 24, false)
    }

    /**
     * Builds a new view model on each call and idles the main looper so its initial read has
     * reached noteState.
     */
    private fun viewModel(crystalId: String) =
        EditCrystalNotesViewModel(DispatchListener(sources, 12), CrystalDetailSource(sources), SavedStateHandle(mapOf("crystalId" to crystalId)))
            .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun editingExistingNotesUpdatesTheOneRecordAndIsReadBack() = runBlocking {
        // A random UUID gives a crystal id with no earlier notes, keeping results apart from other
        // runs.
        val crystalId = UUID.randomUUID().toString()
        // saveNotes returns a flow, and first() waits for its first emission before the view model
        // is built to read it back.
        CrystalDetailSource(sources).saveNotes(crystalId, "first").first()
        assertEquals("first", viewModel(crystalId).noteState.value?.notes)

        CrystalDetailSource(sources).saveNotes(crystalId, "second").first()
        assertEquals("second", viewModel(crystalId).noteState.value?.notes)
        // Saving twice for one id must update the existing row, leaving exactly one, not add a
        // second.
        assertEquals(1, manager.getRealm().query(CrystalNotes::class, "crystalId == $0", crystalId).find().size)
    }

    @Test
    fun aCrystalWithoutNotesLeavesTheStateEmpty() {
        // With no stored notes the state stays null rather than holding an empty note.
        assertNull(viewModel(UUID.randomUUID().toString()).noteState.value)
    }
}
