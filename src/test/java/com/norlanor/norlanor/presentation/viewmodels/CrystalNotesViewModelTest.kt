/*
 * Tests CrystalNotesViewModel against a real RealmManager under Robolectric. It checks that a note
 * typed for a built-in crystal lands in the local realm. It also checks that a note for a
 * signed-in user's custom crystal lands in the synced realm, stamped with the user's partition.
 * Every view model comes from viewModel(), which wires its data sources around the one manager
 * created in signedOut(). It then drains the main looper, so the initial loads have run before any
 * assertion. Saved notes are read back from the view model's state and, through notes(), straight
 * from the realm.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.common.AppSettings
import app.common.PreferencesProvider
import app.crystals.Crystal
import app.details.CrystalDetailSource
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.notifications.LocalNotificationPreferencesDataSource
import app.realm.RealmManager
import app.support.DispatchListener
import app.sync.RealmSignOut
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Credentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resource.DynamicText
import usecases.CustomCrystalUseCase
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrystalNotesViewModelTest {
    /**
     * Rebuilt in signedOut() after any current user is logged out, so each test works with its own
     * manager.
     */
    private lateinit var manager: RealmManager

    @Before
    fun signedOut() = runBlocking {
        // Logs out whatever user the app handle still holds from an earlier test; the safe call
        // skips this when currentUser is null.
        App.create("YOUR_APP_ID").currentUser?.logOut()
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
    }

    /**
     * Runs every task queued on the Robolectric main looper, so work the view model posts to the
     * main thread has finished before a test reads its state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The crystal id reaches the view model through SavedStateHandle under the key "crystalId",
     * and the looper is idled once so its initial lookups have run. The same CustomCrystalUseCase
     * instance fills two constructor slots.
     */
    private fun viewModel(crystalId: String): CrystalNotesViewModel {
        val sources = PreferencesProvider(LocalNotificationPreferencesDataSource(manager, 0), RealmSignOut(manager), AppSettings(manager), 24, false)
        val crystals = CustomCrystalUseCase(SyncNotifPrefsDataSource(manager))
        return CrystalNotesViewModel(ZodiacMapper(10), crystals, DispatchListener(sources, 12), CrystalDetailSource(sources), crystals,
            SavedStateHandle(mapOf("crystalId" to crystalId))).also { idle() }
    }

    /**
     * Takes a TypedRealm so the tests can count CrystalNotes rows for one crystal id in either the
     * local or the synced realm with the same helper.
     */
    private fun notes(realm: io.realm.kotlin.TypedRealm, crystalId: String) =
        realm.query(CrystalNotes::class, "crystalId == $0", crystalId).find()

    @Test
    fun notesTypedForABuiltInCrystalAreSavedLocallyAndShown() {
        // A built-in crystal is addressed by its label, which the view model must classify as
        // ORIGINAL and title with the resource ZodiacMapper gives for it.
        val crystal = Crystal.values().first()
        val vm = viewModel(crystal.label)
        assertEquals(DetailType.ORIGINAL, vm.detailTypeState.value)
        assertEquals(ZodiacMapper(10).crystalLabelRes(crystal), vm.titleResId.value.resId)

        // Typing sets noteText and saveNote() writes it; the idle lets both the write and the
        // refreshed note finish before the checks.
        vm.noteText.value = "cleanse under the full moon"
        vm.saveNote()
        idle()

        assertEquals("cleanse under the full moon", vm.note.value?.notes)
        // single() also proves that exactly one notes row exists for the label in the local realm.
        assertEquals("cleanse under the full moon", notes(manager.getRealm(), crystal.label).single().notes)
    }

    @Test
    fun signedInUserSeesTheCustomCrystalsNameAndSavesNotesToTheSyncedRealm() = runBlocking {
        // A random JWT subject gives a new user each run, and onSignIn() is called before
        // syncedRealm is dereferenced with !! below.
        manager.realmApp.login(Credentials.jwt(UUID.randomUUID().toString()))
        SyncUserDataSource(manager).onSignIn()
        val user = manager.realmApp.currentUser!!
        // The custom crystal carries the user's id as its partition and is written to the synced
        // realm; its ObjectId in hex then serves as the crystal id.
        val custom = CustomCrystal().apply { crystalName = "Garden stone"; _partition = user.id }
        manager.syncedRealm!!.write { copyToRealm(custom) }
        val id = custom._id.toHexString()

        val vm = viewModel(id)
        // An id that is not a built-in label must show as CUSTOM, titled with the stored name as
        // DynamicText rather than a resource, and with no note yet.
        assertEquals(DetailType.CUSTOM, vm.detailTypeState.value)
        assertEquals("Garden stone", (vm.titleResId.value as DynamicText).text)
        assertEquals(null, vm.note.value)

        vm.noteText.value = "by the window"
        vm.saveNote()
        idle()

        assertEquals("by the window", vm.note.value?.notes)
        // The saved note must carry the user's partition in the synced realm and must not also
        // appear in the local realm.
        assertEquals(user.id, notes(manager.syncedRealm!!, id).single()._partition)
        assertTrue(notes(manager.getRealm(), id).isEmpty())
    }
}
