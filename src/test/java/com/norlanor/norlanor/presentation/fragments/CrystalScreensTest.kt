/*
 * Runs the filter, crystal detail, add-crystal, collection and photo-sheet screens inside
 * MainActivity, with a signed-in Realm and Firebase user where a test needs one. Setup opens a
 * listener on port 53 of a loopback address for the connectivity check, clears Firebase instances,
 * resets StandInStore and logs every Realm user out. Teardown closes the listener and signs both
 * out again. Saves are checked by querying the Realm manager taken from the application's
 * generated component. Since saves finish off the main thread, tests poll with up to 100 calls of
 * idle.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.drainDataStore
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.FilterData
import app.di.viewmodel.SingletonComponentImpl
import app.model.attributes.ZodiacMapper
import app.auth.AuthRepository
import app.realm.RealmManager
import app.sync.SyncUserDataSource
import com.google.firebase.auth.FirebaseAuth
import com.canhub.cropper.CropImage
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.mongodb.Credentials
import java.util.UUID
import kotlinx.coroutines.tasks.await
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.revenuecat.purchases.StandInStore
import io.realm.kotlin.ext.realmListOf
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.shadows.ShadowDialog
import com.google.firebase.FirebaseApp
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The filter, detail and add-crystal screens, started from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class CrystalScreensTest {
    /**
     * The component is read from the application on every access.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as Norlanor).generatedComponent() as SingletonComponentImpl
    /**
     * This Realm manager backs the saves; its realm and synced realm are queried to check what the
     * screens wrote.
     */
    private val manager get() = component.realmManagerProvider.get() as RealmManager
    private lateinit var activity: MainActivity
    /**
     * The listener is null until setup binds it and is closed in teardown, so the next test can
     * bind the same port.
     */
    private var dns: ServerSocket? = null

    @Before
    fun start() = runBlocking {
        // The network check connects to port 53 of this host: a local listener stands for being online.
        dns = ServerSocket(53, 50, InetAddress.getByName("127.0.0.3"))
        System.setProperty("norlanor.connectivity.host", "127.0.0.3")
        FirebaseApp.clearInstancesForTest()
        StandInStore.reset()
        // logOut is repeated until currentUser is null, and the elvis break ends the loop, so no
        // user from an earlier test stays current.
        while (true) App.create("YOUR_APP_ID").currentUser?.logOut() ?: break
        activity = startMainActivity().get()
    }

    @After
    fun closeListener() = runBlocking {
        drainDataStore()
        dns?.close()
        // The Firebase and Realm sign-outs mirror setup, so the next test starts signed out.
        FirebaseAuth.getInstance().signOut()
        while (true) App.create("YOUR_APP_ID").currentUser?.logOut() ?: break
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun list(id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun filterByOneChakraShowsTheCountAndHandsItBack() {
        var result: FilterData? = null
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The listener sits on the nav host's child manager under the key filter, the same
        // requestKey the filter screen gets below, with the activity as lifecycle owner.
        host.childFragmentManager.setFragmentResultListener("filter", activity) { _, bundle ->
            @Suppress("DEPRECATION")
            result = bundle.getParcelable("filterData")
        }
        nav.navigate(R.id.filterCrystalsFragment, Bundle().apply { putString("requestKey", "filter") })
        idle()
        val heart = Chakra.values().indexOf(Chakra.HEART)
        list(R.id.recyclerChakrasFilter).findViewHolderForAdapterPosition(heart)!!.itemView.performClick()
        idle()
        // This is the count the filter screen should show: built-in crystals, OTHER left out,
        // whose chakras include HEART.
        val withHeart = Crystal.values().count { it != Crystal.OTHER && Chakra.HEART in ZodiacMapper(10).chakrasFor(it) }
        assertTrue(activity.findViewById<TextView>(R.id.textFilterResults).text.contains("$withHeart"))

        activity.findViewById<View>(R.id.applyButton).performClick()
        idle()
        // The handed-back FilterData must list exactly HEART. result stays null, and the !! fails,
        // if no result arrives.
        assertEquals(listOf(Chakra.HEART), result!!.chakras.toList())
    }

    @Test
    fun resetOnTheFilterClearsThePicks() {
        nav.navigate(R.id.filterCrystalsFragment, Bundle().apply { putString("requestKey", "filter") })
        idle()
        list(R.id.recyclerChakrasFilter).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val filter = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as FilterFragment
        // Reading the view model's chakra list shows the click selected exactly one row before
        // reset.
        assertEquals(1, filter.viewModel.chakraFilters.value.count { it.selected })
        // The reset item is visible once a pick exists, and clicking it through the activity
        // clears every selection.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.reset).isVisible)
        shadowOf(activity).clickMenuItem(R.id.reset)
        idle()
        assertEquals(0, filter.viewModel.chakraFilters.value.count { it.selected })
    }

    @Test
    fun detailShowsTheNameAndStoresTheFavourite() {
        val crystal = Crystal.values().first { it != Crystal.OTHER }
        nav.navigate(R.id.CrystalDetail, Bundle().apply { putString("crystalId", crystal.label) })
        idle()
        // Only the text before the first colon is compared; substringBefore gives the whole text
        // when there is no colon.
        assertEquals(activity.getString(ZodiacMapper(10).crystalLabelRes(crystal)).substringBefore(':'),
            activity.findViewById<TextView>(R.id.crystalTitleTextView).text.toString().substringBefore(':'))

        activity.findViewById<View>(R.id.star_button).performClick()
        idle()
        val realm = manager.getRealm()
        // The star writes a FavouriteCrystal whose crystalId is the built-in label, and it must be
        // the only favourite.
        assertEquals(listOf(crystal.label), realm.query(FavouriteCrystal::class).find().map { it.crystalId })
    }

    // A signed-in user (Realm and Firebase).
    private fun signIn() = runBlocking {
        manager.realmApp.login(Credentials.jwt(UUID.randomUUID().toString()))
        SyncUserDataSource(manager).onSignIn()
        FirebaseAuth.getInstance().signInAnonymously().await()
        (component.authRepositoryProvider.get() as AuthRepository).isLoggedIn.value = true
    }

    private fun openAddCrystalSignedIn() {
        // Sign-in comes first, so the add screen opens with a signed-in user.
        signIn()
        nav.navigate(R.id.addCrystalFragment)
        idle()
    }

    // A photo from the cropper, added on the add-crystal screen.
    private fun cropPhoto(n: Int) {
        activity.findViewById<View>(R.id.photoActionsLayout).performClick()
        // The click starts the cropper for a result, which answerCropper then delivers. n keeps
        // each photo's address distinct.
        answerCropper("content://photos/$n", byteArrayOf(1, 2, 3))
    }

    // The cropper's answer to the last started cropper: a photo of these bytes.
    private fun answerCropper(address: String, bytes: ByteArray) {
        val photo = android.net.Uri.parse(address)
        // Reads of this content address return the given bytes, so the screen can read the photo
        // like a real file.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { bytes.inputStream() }
        val result = CropImage.ActivityResult(null, photo, null, FloatArray(0), null, 0, null, 1)
        // nextStartedActivityForResult is the cropper start made by the last click. The result
        // goes back to it as RESULT_OK, with the CropImage result in its extra.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        idle()
    }

    @Test
    fun customCrystalNeedsANameAndIsSaved() {
        openAddCrystalSignedIn()
        val type = activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteCrystalType)
        // The listener is called directly with a null parent and view, so only the position and id
        // reach the screen.
        type.onItemClickListener.onItemClick(null, null, 0, 0) // "Other"
        idle()
        assertEquals("Other", type.text.toString())
        // Without a name nothing is saved and the name field's hint turns to the accent colour.
        val nameLayout = activity.findViewById<TextInputLayout>(R.id.textFieldOther)
        // This is the hint colour before the failed save, so the assertion can show it changed.
        val grey = nameLayout.defaultHintTextColor!!.defaultColor
        activity.findViewById<View>(R.id.buttonSave).performClick()
        idle()
        assertNotEquals(grey, nameLayout.defaultHintTextColor!!.defaultColor)

        // No navigation happened, since nothing was saved.
        assertEquals(R.id.addCrystalFragment, nav.currentDestination!!.id)

        // A built-in type saves without photos, under the typed name.
        type.onItemClickListener.onItemClick(null, null, 1, 1)
        activity.findViewById<EditText>(R.id.editTextCrystalName).setText("Beach stone")
        activity.findViewById<View>(R.id.buttonSave).performClick()
        val saved = { manager.syncedRealm!!.query(CustomCrystal::class).find().map { it.crystalName } }
        // Idles only while nothing is saved yet, at most 100 times. That is about 10 s of sleep,
        // at 20 × 5 ms per idle.
        repeat(100) { if (saved().isEmpty()) idle() }
        assertEquals(listOf("Beach stone"), saved())
    }

    @Test
    fun ownedAsAnUnpaidUserLeadsToThePaywall() {
        // StandInStore was reset in setup, and this test expects that state to count as unpaid.
        nav.navigate(R.id.CrystalDetail, Bundle().apply { putString("crystalId", Crystal.values().first().label) })
        idle()
        activity.findViewById<View>(R.id.collection_button).performClick()
        idle()
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
    }

    @Test
    fun customCrystalWithCroppedPhotosIsStoredAndRenamedInTheEditor() {
        openAddCrystalSignedIn()
        activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteCrystalType).onItemClickListener.onItemClick(null, null, 0, 0)
        activity.findViewById<EditText>(R.id.editTextCrystalName).setText("Garden stone")
        repeat(3) { cropPhoto(it) }
        // Three cropped photos minus the one removed here leaves two, the count checked after the
        // save.
        activity.findViewById<View>(R.id.bottomActionsLayout).performClick() // removes the photo shown
        activity.findViewById<View>(R.id.buttonSave).performClick()
        // Pairs each stored name with its photo count. The poll below idles until there is exactly
        // one Garden stone with two photos and the add screen has been left.
        val saved = { manager.syncedRealm!!.query(CustomCrystal::class).find().map { it.crystalName to it.imageReferences.size } }
        // A save ends by leaving the add screen.
        repeat(100) { if (saved() != listOf("Garden stone" to 2) || nav.currentDestination!!.id == R.id.addCrystalFragment) idle() }
        assertEquals(listOf("Garden stone" to 2), saved())

        // The detail of the custom crystal opens the editor, which renames it.
        val id = manager.syncedRealm!!.query(CustomCrystal::class).find().single()._id.toHexString()
        // A custom crystal's detail takes the record's ObjectId in hex as its crystalId.
        nav.navigate(R.id.CrystalDetail, Bundle().apply { putString("crystalId", id) })
        idle()
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()
        assertEquals(R.id.addCrystalFragment, nav.currentDestination!!.id)
        activity.findViewById<EditText>(R.id.editTextCrystalName).setText("Garden pebble")
        activity.findViewById<View>(R.id.buttonSave).performClick()
        // The rename keeps both photos and still leaves a single record.
        repeat(100) { if (saved().single().first != "Garden pebble") idle() }
        assertEquals(listOf("Garden pebble" to 2), saved())
    }

    @Test
    fun customCrystalAddedAsOwnedIsListedTitledAndEdited() {
        // The premium entitlement is set before the owned toggle is pressed, unlike the unpaid
        // case, which ends on the paywall.
        StandInStore.entitlements["premium"] = true
        openAddCrystalSignedIn()
        activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteCrystalType).onItemClickListener.onItemClick(null, null, 0, 0)
        activity.findViewById<EditText>(R.id.editTextCrystalName).setText("Moon stone")
        cropPhoto(0)
        list(R.id.recyclerChakrasAdd).findViewHolderForAdapterPosition(Chakra.values().indexOf(Chakra.HEART))!!.itemView.performClick()
        activity.findViewById<View>(R.id.toggleOwned).performClick()
        activity.findViewById<View>(R.id.toggleFavourite).performClick()
        activity.findViewById<View>(R.id.buttonSave).performClick()
        // Chakras are stored as their labels, so HEART comes back as its label string.
        val saved = { manager.syncedRealm!!.query(CustomCrystal::class).find().map { it.crystalName to it.chakras.toList() } }
        repeat(100) { if (saved().isEmpty() || nav.currentDestination!!.id == R.id.addCrystalFragment) idle() }
        assertEquals(listOf("Moon stone" to listOf(Chakra.HEART.label)), saved())

        // My collection lists it on All (owned) and Favourites.
        nav.navigate(R.id.myStoneFragment)
        // Selects a tab, idles, lays out the list and reads every row's name. All rows must fit in
        // the 1920-pixel layout, or findViewHolderForAdapterPosition returns null and the !!
        // fails.
        val rows = { tab: Int ->
            activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
            idle()
            val rv = list(R.id.rvMyCollection)
            (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.crystalName).text.toString() }
        }
        assertEquals(listOf("Moon stone"), rows(1))
        assertEquals(listOf("Moon stone"), rows(0))

        // Its detail has its name as the title; its notes view opens its notes.
        list(R.id.rvMyCollection).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("Moon stone", activity.findViewById<TextView>(R.id.crystalTitleTextView).text.toString())
        // This is the crystal's id from the detail's own arguments, which the notes screen must
        // receive unchanged.
        val id = nav.currentBackStackEntry!!.arguments!!.getString("crystalId")
        activity.findViewById<View>(R.id.notesField).performClick()
        idle()
        assertEquals(R.id.crystalNotesFragment, nav.currentDestination!!.id)
        assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getString("crystalId"))
        nav.popBackStack()
        idle()

        // Edit opens with its name, type and chip.
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()
        assertEquals("Moon stone", activity.findViewById<EditText>(R.id.editTextCrystalName).text.toString())
        assertEquals("Other", activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteCrystalType).text.toString())
        val edit = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as AddCrystalFragment
        // The editor's chip state comes from its view model: exactly the HEART label must be
        // selected.
        assertEquals(listOf(Chakra.HEART.label), edit.viewModel.chakraItemsFlow.value.filter { it.selected }.map { it.stringValue })
    }

    // A signed-in user's custom crystal with two stored photos (given [builtIn], the user's photos of that crystal),
    // its detail open on the first page's photo sheet.
    private fun openPhotoSheetOfACustomCrystal(builtIn: Crystal? = null): List<String> {
        signIn()
        // Each photo is one byte uploaded under images/a.jpg and images/b.jpg. The crystal keeps
        // the returned storage paths, in that order.
        val photos = runBlocking {
            listOf("a", "b").map { FirebaseStorage.getInstance().reference.child("images/$it.jpg").putBytes(byteArrayOf(1)).await().storage.path }
        }
        val custom = CustomCrystal().apply {
            // The partition is the current Realm user's id; the !! fails if signIn left no user.
            crystalName = "Garden stone"; _partition = manager.realmApp.currentUser!!.id; imageReferences = realmListOf(*photos.toTypedArray())
            builtIn?.let { crystalType = it.label }
        }
        runBlocking { manager.syncedRealm!!.write { copyToRealm(custom) } }
        // With builtIn, the detail is opened by the built-in label; otherwise it is opened by the
        // new record's hex id.
        nav.navigate(R.id.CrystalDetail, Bundle().apply { putString("crystalId", builtIn?.label ?: custom._id.toHexString()) })
        idle()
        val detail = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as CrystalDetailFragment
        // Waits, for up to 100 idles, until the detail's connectivity state is true, which the
        // port 53 listener from setup stands for.
        repeat(100) { if (detail.viewModel.connectivityState.value != true) idle() }

        // A ViewPager2's only child is its inner RecyclerView. It is laid out here so page 0 has a
        // holder to click.
        val pages = activity.findViewById<ViewPager2>(R.id.viewPagerCrystalDetail).getChildAt(0) as RecyclerView
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 1080, 1920)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.customImageBottomSheetDialogFragment, nav.currentDestination!!.id)
        return photos
    }

    /**
     * These are the image references of the single custom crystal; single fails if there is none
     * or more than one.
     */
    private val storedPhotos get() = manager.syncedRealm!!.query(CustomCrystal::class).find().single().imageReferences.toList()

    @Test
    fun theImageSheetsDeleteRemovesThatPhotoFromTheCrystal() {
        val photos = openPhotoSheetOfACustomCrystal()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.linearLayoutChooseImage).performClick() // Delete
        // Idles while both photos are still stored; afterwards, only the second one may remain.
        repeat(100) { if (storedPhotos.size == 2) idle() }
        assertEquals(listOf(photos[1]), storedPhotos)
    }

    @Test
    fun theImageSheetsChangeStoresTheCroppedPhotoInItsPlace() {
        val photos = openPhotoSheetOfACustomCrystal()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.linearLayoutCamera).performClick() // Change
        idle()
        answerCropper("content://photos/new", byteArrayOf(7, 8))
        // Idles while the first slot still holds the old path. The new photo must take slot 0 and
        // leave slot 1 as it was.
        repeat(100) { if (storedPhotos.first() == photos[0]) idle() }
        assertEquals(photos[1], storedPhotos[1])
        // Downloads at most 10 bytes from the new path; the contents must be the two cropped
        // bytes.
        val bytes = runBlocking { FirebaseStorage.getInstance().reference.child(storedPhotos[0]).getBytes(10).await() }
        assertEquals(listOf<Byte>(7, 8), bytes.toList())
    }

    @Test
    fun theSheetOnABuiltInCrystalsOwnPictureOffersNeitherChangeNorDelete() {
        // Premium is set before a built-in crystal's page is opened, and its sheet must hide both
        // the change and the delete option.
        StandInStore.entitlements["premium"] = true
        openPhotoSheetOfACustomCrystal(Crystal.AMETHYST)
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.linearLayoutCamera).visibility) // Change
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.linearLayoutChooseImage).visibility) // Delete
    }
}
