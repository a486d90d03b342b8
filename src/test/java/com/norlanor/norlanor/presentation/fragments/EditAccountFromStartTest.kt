/*
 * Drives the account-editing screen end to end under Robolectric. Each test starts the main
 * activity, signs in a user with a stored record, opens the edit screen and types into its fields.
 * It then checks the destination, the error dialogs and the resulting Firebase account. start must
 * run before nav, because it creates the activity whose nav host nav reads. Every click is
 * followed by idle so that queued work finishes before the assertions. Each test tries the wrong
 * input first and then retries on the same screen with the right one.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.drainDataStore
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthRepository
import app.di.viewmodel.SingletonComponentImpl
import app.realm.RealmManager
import app.sync.SyncUserDataSource
import app.sync4.SyncNorlanorUserDataSource
import app.tokens.AuthTokenStore
import app.userdata.properties.Success
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import com.norlanor.norlanor.presentation.viewmodels.MoreType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Account settings: the password and email changes through EditAccountFragment, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class EditAccountFromStartTest {
    /**
     * JUnit runs this after each test, passed or failed, and it calls the shared drainDataStore
     * helper.
     */
    @After
    fun drain() = drainDataStore()

    /**
     * Alternates twenty 10 ms sleeps with draining the main looper, about 200 ms in all. Anything
     * posted from another thread during a sleep is run by the next idle, whereas a single idle
     * runs only what is already queued.
     */
    private fun idle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Returns true only if a fresh sign-in with these credentials succeeds. Signing out first
     * makes the result depend on the credentials and not on the current session. Any exception
     * from the await, such as a rejected password, yields false and leaves the user signed out.
     */
    private fun signsInWith(email: String, password: String) = runBlocking {
        FirebaseAuth.getInstance().signOut()
        try {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).await(); true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The account that start signs in with, using password secret1; the assertions compare the
     * screen and Firebase against it.
     */
    private val email = "moon@example.com"

    // The app started with a signed-in user with a stored record, as the sign-in screen leaves them.
    private fun start(): MainActivity {
        // Clears Firebase app instances before the activity starts, so the app initializes them
        // afresh for this test.
        FirebaseApp.clearInstancesForTest()
        val activity = startMainActivity().get()

        // Takes the app's generated singleton component to reach its RealmManager and
        // AuthRepository, cast to their concrete classes.
        val component = (RuntimeEnvironment.getApplication() as Norlanor).generatedComponent() as SingletonComponentImpl
        val manager = component.realmManagerProvider.get() as RealmManager
        val repository = component.authRepositoryProvider.get() as AuthRepository
        runBlocking {
            // Each flow's first emission is awaited, so this blocks until the call has produced
            // one result.
            repository.refreshSession().first()
            // The cast to Success throws if sign-in emits any other result, which fails the test
            // here and not at a later, less clear assertion.
            val user = (repository.signInWithEmail(email, "secret1").first() as Success).value as NorlanorUser
            // onSignIn runs before the record is added through the user data source built on the
            // same manager.
            SyncUserDataSource(manager).onSignIn()
            SyncNorlanorUserDataSource(AuthTokenStore(SyncUserDataSource(manager), 23)).addUser(user)
        }
        return activity
    }

    /**
     * Reads the NavController of the activity's nav host; the cast throws if nav_host_fragment
     * holds anything other than a NavHostFragment.
     */
    private fun nav(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun thePasswordChangesOnlyWithTheRightCurrentPassword() {
        val activity = start()
        val nav = nav(activity)
        // Remembers the destination under the edit screen, so a successful save can be shown to
        // return there.
        val before = nav.currentDestination?.id
        // The type argument puts the edit screen in password mode.
        nav.navigate(R.id.editAccountFragment, bundleOf("type" to EditAccountType.PASSWORD))
        idle()
        val first = activity.findViewById<EditText>(R.id.email_input)
        // In password mode the field with id email_input starts out holding the account email, and
        // save below types the current password into that same field.
        assertEquals(email, first.text.toString())

        // Types the given current password into the first field and secret2 into both new-password
        // fields, clicks save, then idles so the check finishes before any assertion.
        fun save(current: String) {
            first.setText(current)
            activity.findViewById<EditText>(R.id.password_input).setText("secret2")
            activity.findViewById<EditText>(R.id.new_password_input).setText("secret2")
            activity.findViewById<Button>(R.id.save_button).performClick()
            idle()
        }
        save("wrong-one")
        // A wrong current password must keep the screen open and raise the incorrect-password
        // dialog, which is dismissed before the retry.
        assertEquals(R.id.editAccountFragment, nav.currentDestination?.id)
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.error_incorrect_password), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        save("secret1")
        // With secret1 the screen pops back to the recorded destination, and a fresh sign-in with
        // secret2 proves that Firebase now holds the new password.
        assertEquals(before, nav.currentDestination?.id)
        assertEquals(true, signsInWith(email, "secret2"))
    }

    @Test
    fun aPasswordResetForAnAddressWithoutAccountShowsWhyAndStays() {
        val activity = start()
        val nav = nav(activity)
        nav.navigate(R.id.editAccountFragment, bundleOf("type" to EditAccountType.PASSWORD))
        idle()
        // Types an address that has no account, then fires the edit_account menu action, not the
        // save button.
        activity.findViewById<EditText>(R.id.email_input).setText("nobody@example.com")
        shadowOf(activity).clickMenuItem(R.id.edit_account)
        idle()
        assertEquals(R.id.editAccountFragment, nav.currentDestination?.id)
        // The toast is matched by substring, so its message only has to contain that phrase.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no user record"))
        // Save must stay enabled after the failure, so the form can be submitted again.
        assertTrue(activity.findViewById<Button>(R.id.save_button).isEnabled)
    }

    @Test
    fun theEmailChangesOnlyWithThePasswordTypedInItsDialog() {
        val activity = start()
        val nav = nav(activity)
        // Opens the more list in account-settings mode, which holds the change-email row.
        nav.navigate(R.id.moreListFragment, bundleOf("type" to MoreType.ACCOUNT_SETTINGS))
        idle()
        // The account list's change-email row, which shows the email.
        fun emailRow(): View {
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view_more)
            // A RecyclerView creates its row views only after a measure and layout pass, so the
            // list is laid out at a fixed 1080 by 1920 size on every call. This way the row
            // reflects the current data each time it is looked up.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // first throws NoSuchElementException if no laid-out row is titled change_email.
            return (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.more_item_title)?.text == activity.getString(R.string.change_email) }
        }
        // Before the change, the row's description shows the signed-in email.
        assertEquals(email, emailRow().findViewById<TextView>(R.id.more_item_description).text.toString())
        emailRow().performClick()
        idle()
        assertEquals(R.id.editAccountFragment, nav.currentDestination?.id)
        // Enters the new address and fires edit_account, which opens a password prompt. It then
        // types the password into the prompt and confirms.
        fun save(password: String) {
            activity.findViewById<EditText>(R.id.email_input).setText("sun@example.com")
            shadowOf(activity).clickMenuItem(R.id.edit_account)
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            // Walks the dialog's view tree depth-first and collects every view, so the prompt's
            // field is found without its id. single fails unless there is exactly one EditText.
            fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
            (views(prompt.window!!.decorView).single { it is EditText } as EditText).setText(password)
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        save("wrong-one")
        // A wrong password leaves the Firebase email unchanged and shows the
        // current-email-mismatch dialog, which is dismissed before the retry.
        assertEquals(email, FirebaseAuth.getInstance().currentUser?.email)
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.error_current_email_mismatch), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        save("secret1")
        // With secret1 the Firebase email changes and the screen returns to the more list. A fresh
        // layout of the row shows the new address.
        assertEquals("sun@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals(R.id.moreListFragment, nav.currentDestination?.id)
        assertEquals("sun@example.com", emailRow().findViewById<TextView>(R.id.more_item_description).text.toString())
    }
}
