/*
 * Drives AddCrystalViewModel under Robolectric against a signed-in synced realm and Firebase
 * Storage. It checks four cases: a new custom crystal is stored with its uploaded photos, a blank
 * name is refused with field hints, an edit renames a stored record and keeps its images, and a
 * save without the local listener ends in an error state. Setup resets Firebase and the realm
 * user, wipes the local realm, logs in with a random JWT and signs into Firebase anonymously, so
 * each test starts empty. viewModel builds the view model from the shared manager and sources, and
 * awaitSave polls until the save finishes or fails.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.common.AppSettings
import app.common.PreferencesProvider
import app.common.StringResource
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import app.crystals.Crystal
import app.details.CrystalDetailSource
import app.events.SyncClient
import app.model.attributes.ZodiacMapper
import app.notifications.RealmDataSource
import app.purchases.auth.RemoteConfigProvider
import app.realm.DatabaseHolder
import app.realm.RealmManager
import app.resources.ResourceLookup
import app.support.DispatchListener
import app.sync.RealmSignOut
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.tokens.AuthTokenStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import datasource.GsonConverterAdapter
import handlers.AddCrystalHandler
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Credentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import offerings.OfferingRepository
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repositories.UserCrystalRepository
import states.ErrorState
import usecases.CustomCrystalUseCase
import util.ValidatorProvider
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddCrystalViewModelTest {
    /**
     * Re-created before every test and shared by the view model's data sources and the assertions,
     * which read its syncedRealm directly.
     */
    private lateinit var manager: RealmManager
    private lateinit var sources: PreferencesProvider
    /**
     * Bound in setup and closed after each test; savingOfflineIsRefused closes it early so the
     * connectivity check finds nothing listening.
     */
    private var dns: ServerSocket? = null
    /**
     * Collection item for Crystal.OTHER, selected before a custom crystal is named.
     */
    private val other = OriginalCrystalCollectionItemViewModel(Crystal.OTHER.label, StringResource(0), 0)

    @Before
    fun signedIn() = runBlocking {
        // The network check connects to port 53 of this host: a local listener stands for being online.
        dns = ServerSocket(53, 50, InetAddress.getByName("127.0.0.2"))
        // Must match the address the listener above was bound to, or the check would never reach
        // it.
        System.setProperty("norlanor.connectivity.host", "127.0.0.2")
        // Firebase instances and any leftover realm user are cleared before the manager is built,
        // so state from an earlier test cannot leak in.
        FirebaseApp.clearInstancesForTest()
        App.create("YOUR_APP_ID").currentUser?.logOut()
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        manager.getRealm().write { deleteAll() }
        // A random JWT subject gives each test a new user id, which the first test expects as the
        // saved crystal's _partition.
        manager.realmApp.login(Credentials.jwt(UUID.randomUUID().toString()))
        // Called after login so it acts for the newly logged-in user; later code reads
        // manager.syncedRealm with !!.
        SyncUserDataSource(manager).onSignIn()
        FirebaseAuth.getInstance().signInAnonymously().await()
        // One provider feeds all three UserCrystalRepository instances built in viewModel.
        sources = PreferencesProvider(RealmDataSource(manager, 1), RealmSignOut(manager), AppSettings(manager), 25, false)
    }

    @After
    fun closeListener() {
        dns?.close()
    }

    /**
     * Twenty rounds of draining the main looper with 5 ms sleeps give work finished on other
     * threads time to post back and run; each call takes at least about 100 ms.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * A non-null crystalId goes into SavedStateHandle under "crystalId" to open an edit; null
     * leaves the handle empty for a new crystal.
     */
    private fun viewModel(crystalId: String? = null): AddCrystalViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val crystals = CustomCrystalUseCase(SyncNotifPrefsDataSource(manager))
        // Indexes 0, 1 and 2 become favourites, owned and wishes in that order, and each
        // repository is passed in several constructor positions.
        val (favourites, owned, wishes) = (0..2).map { UserCrystalRepository(sources, it) }
        return AddCrystalViewModel(
            crystals, GsonConverterAdapter(), favourites, owned, wishes, ResourceLookup(9),
            OfferingRepository(AuthTokenStore(AnalyticsTracker(DatabaseHolder(context)), 22)), null, ZodiacMapper(10),
            DispatchListener(W.j_2(null, GsonConverterAdapter()), 13), favourites, owned, wishes, ValidatorProvider(10),
            AddCrystalHandler(RemoteConfigProvider(), "add_feature"), DispatchListener(sources, 12), crystals, favourites, owned,
            crystals, wishes, ValidatorProvider(11), ResourceLookup(11), CrystalDetailSource(sources), null,
            crystals, crystals, crystals, crystals, crystals, crystals, crystals, ZodiacMapper(12),
            SavedStateHandle(if (crystalId == null) emptyMap() else mapOf("crystalId" to crystalId))
        ).also { idle() }
    }

    // Waits for the save launched on the view model's scope (its network check and uploads run on IO).
    private fun awaitSave(vm: AddCrystalViewModel) {
        // At most 200 idle rounds, about 20 s, returning early on completion or an ErrorState; a
        // timeout is not reported here, so the following assertions fail instead.
        repeat(200) { if (vm.saveCompleted.value == true || vm.uiState.value is ErrorState) return; idle() }
    }

    /**
     * Reads the synced realm, where saved custom crystals are expected.
     */
    private fun customCrystals() = manager.syncedRealm!!.query(CustomCrystal::class).find()

    /**
     * Writes the bytes to a temp JPEG, removed when the JVM exits, and returns its file Uri.
     */
    private fun croppedPhoto(bytes: ByteArray): Uri =
        Uri.fromFile(File.createTempFile("cropped", ".jpg").apply { writeBytes(bytes); deleteOnExit() })

    @Test
    fun customCrystalIsStoredForTheUserWithItsPhotos() = runBlocking {
        val vm = viewModel()
        vm.selectCrystalType(other)
        vm.setCrystalName("Garden stone")
        // Photos of two bytes and one byte; the assertions below expect imageReferences in the
        // order they were added.
        vm.addImage(croppedPhoto(byteArrayOf(1, 2)))
        vm.addImage(croppedPhoto(byteArrayOf(3)))
        vm.saveCrystal()
        awaitSave(vm)

        val crystal = customCrystals().single()
        assertEquals("Garden stone", crystal.crystalName)
        assertEquals(Crystal.OTHER, crystal.type)
        assertEquals(manager.realmApp.currentUser!!.id, crystal._partition)
        val storage = FirebaseStorage.getInstance()
        assertEquals(2, crystal.imageReferences.size)
        // getBytes(10) caps the download at 10 bytes, more than either photo holds.
        assertArrayEquals(byteArrayOf(1, 2), storage.reference.child(crystal.imageReferences[0]).getBytes(10).await())
        assertArrayEquals(byteArrayOf(3), storage.reference.child(crystal.imageReferences[1]).getBytes(10).await())
    }

    @Test
    fun anEmptyNameIsRefusedWithTheFieldError() {
        val vm = viewModel()
        vm.selectCrystalType(other)
        vm.addImage(croppedPhoto(byteArrayOf(1)))
        // A lone space is expected to count as an empty name.
        vm.setCrystalName(" ")
        vm.saveCrystal()
        // Only idle is used, because this test expects field hints rather than a completed save.
        idle()
        assertTrue(vm.showFieldHints.value)
        assertTrue(customCrystals().isEmpty())
    }

    @Test
    fun editingRenamesTheStoredCrystal() = runBlocking {
        // Uploading first gives the stored record a real storage path to reference.
        val image = FirebaseStorage.getInstance().reference.child("images/garden.jpg").putBytes(byteArrayOf(1)).await().storage.path
        val stored = CustomCrystal().apply {
            crystalName = "Garden stone"; type = Crystal.OTHER
            _partition = manager.realmApp.currentUser!!.id; imageReferences = realmListOf(image)
        }
        manager.syncedRealm!!.write { copyToRealm(stored) }

        // The hex form of the record's _id is the crystalId that puts the view model in edit mode.
        val vm = viewModel(stored._id.toHexString())
        assertEquals(AddType.EDIT, vm.addType.value)
        assertEquals("Garden stone", vm.nameInput.value)
        vm.setCrystalName("River stone")
        vm.saveCrystal()
        awaitSave(vm)

        val crystal = customCrystals().single()
        assertEquals("River stone", crystal.crystalName)
        // No image was added during the edit, so the reference list must stay exactly as stored.
        assertEquals(listOf(image), crystal.imageReferences.toList())
    }

    @Test
    fun savingOfflineIsRefused() {
        // Closed before the view model is built, so the save's connectivity check finds no
        // listener.
        dns?.close()
        val vm = viewModel()
        vm.selectCrystalType(other)
        vm.setCrystalName("Garden stone")
        vm.addImage(croppedPhoto(byteArrayOf(1)))
        vm.saveCrystal()
        awaitSave(vm)
        // The cast fails if the save did not end in an ErrorState, and nothing may have been
        // written.
        assertEquals(2132018600, (vm.uiState.value as ErrorState).errorMessage.resId)
        assertTrue(customCrystals().isEmpty())
    }
}
